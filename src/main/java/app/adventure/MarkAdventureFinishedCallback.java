/*
 * Runs after the ad shown for "mark finished" is dismissed. It saves the current target as a
 * finished adventure, leaves adventuring mode, refreshes the layout and has the fragment pick a
 * new random place.
 */
package app.adventure;

import ads.interstitial.helper.AdColonyInterstitial;
import app.data.adventure.Adventure;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MarkAdventureFinishedCallback implements AdColonyInterstitial.DismissListener {
    public final MarkFinishedClickListener.MarkFinishedAction action;

    public MarkAdventureFinishedCallback(MarkFinishedClickListener.MarkFinishedAction action) {
        this.action = action;
    }

    @Override
    public void onDismissed() {
        Pair<Double, Double> location = AdventureFragment.getViewModel(this.action.listener.fragment).targetLocation;
        AdventureMapViewModel viewModel = AdventureFragment.getViewModel(this.action.listener.fragment);
        // Built from the stored target's latitude and longitude, with 0L and an empty string for
        // the other constructor arguments. targetLocation must be non-null at this point.
        Adventure adventure = new Adventure(0L, location.getFirst().doubleValue(), location.getSecond().doubleValue(), "");
        // The save runs on the view model's IO scope, so the UI steps below go ahead without
        // waiting for it to finish.
        BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new SaveAdventureCoroutine(viewModel, adventure).run(c));
        AdventureFragment.setAdventuring(this.action.listener.fragment, false);
        this.action.listener.fragment.updateLayoutVisibility();
        this.action.listener.fragment.generateRandomPlace();
    }
}
