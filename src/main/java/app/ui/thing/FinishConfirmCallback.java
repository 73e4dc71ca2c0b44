/*
 * Completes the finish flow once the interstitial ad is dismissed. It launches a coroutine on the
 * view model's background scope that marks the current thing finished, then shows a short toast.
 */
package app.ui.thing;

import android.content.Context;
import android.widget.Toast;

import ads.interstitial.helper.AdColonyInterstitial;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FinishConfirmCallback implements AdColonyInterstitial.DismissListener {
    public final ThingsFragment.FinishAction confirmAction;

    public FinishConfirmCallback(ThingsFragment.FinishAction confirmAction) {
        this.confirmAction = confirmAction;
    }

    @Override
    public void onDismissed() {
        final ThingsViewModel viewModel = confirmAction.listener.getViewModel();
        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MarkCurrentThingFinishedCoroutine(viewModel).invoke(c));
        // The toast appears right after the launch, without waiting for the coroutine;
        // requireContext throws if the fragment is no longer attached.
        final Context context = this.confirmAction.listener.requireContext();
        Toast.makeText(context, "You have finished a thing", Toast.LENGTH_SHORT).show();
    }
}
