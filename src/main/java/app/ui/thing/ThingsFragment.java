/*
 * Displays one thing to do at a time and lets the user swap it for a random one, start doing it,
 * or mark it finished. Swapping while a thing is in progress needs a confirmation dialog, and
 * finishing always does. After confirming, an interstitial ad is shown, and its dismiss listener
 * makes the actual change. State lives in an activity-scoped ThingsViewModel. The fragment
 * observes the view model's thing list and its currentDoingState, and each change to either ends
 * in updateUi.
 */
package app.ui.thing;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.client.core.util.DialogHelper;
import ads.interstitial.helper.AdColonyInterstitial;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

public final class ThingsFragment extends Fragment {
    public static final int DEFAULT_STATE;
    public TextView thingsToDoDisplay;
    public View moreThingsButton, doThingButton, finishThingButton, doneIndicator;
    /**
     * Created in onCreate, one per fragment. CancelAction and FinishAction each overwrite its
     * dismissListener before showing an ad, so the action that ran last decides what happens on
     * dismissal.
     */
    public AdColonyInterstitial adHelper;
    public ThingsViewModel viewModel;

    public ThingsFragment() {
        super(R.layout.things_fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FragmentActivity activity = this.requireActivity();
        adHelper = new AdColonyInterstitial(
                activity,
                getString(R.string.ad_colony_uid),
                getString(R.string.ad_colony_zone_id));
    }

    public final ThingsViewModel getViewModel() { return viewModel; }

    /**
     * Update the UI depending on whether or not current thing is done
     * or current doing.
     */
    public final void updateUi() {
        // Reads only currentThing and the saved doing id, so it can run whenever the views are
        // bound. A null thing gives a blank display with both action buttons and the indicator
        // hidden.
        final Thing currentThing = viewModel.currentThing;
        thingsToDoDisplay.setText(currentThing == null ? null : currentThing.getDescription());
        if(currentThing != null) {
            // Hiding the indicator through alpha rather than visibility keeps the space it takes
            // in the layout.
            doneIndicator.setAlpha((float) (currentThing.isDone() ? 1 : 0));
            // Only one of the do and finish buttons is ever visible: finish when the saved doing
            // id equals this thing's id, and do otherwise.
            if(viewModel.isCurrentDoing()) {
                doThingButton.setVisibility(View.GONE);
                finishThingButton.setVisibility(View.VISIBLE);
            } else {
                doThingButton.setVisibility(View.VISIBLE);
                finishThingButton.setVisibility(View.GONE);
            }
        } else {
            thingsToDoDisplay.setTextColor(Color.WHITE);
            thingsToDoDisplay.setText("");
            doThingButton.setVisibility(View.GONE);
            finishThingButton.setVisibility(View.GONE);
            doneIndicator.setAlpha(0f);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        moreThingsButton = view.findViewById(R.id.moreThings);
        thingsToDoDisplay = view.findViewById(R.id.thingsToDoDisplay);
        doThingButton = view.findViewById(R.id.doThing);
        finishThingButton = view.findViewById(R.id.finishThing);
        doneIndicator = view.findViewById(R.id.doneIndicator);

        moreThingsButton.setOnClickListener(v -> {
            // Taps are ignored until the list observer has handled the first list, which may
            // restore the thing that was in progress.
            if(!viewModel.initialized) return;
            // Change the current thing to a random one
            final CancelAction cancel = new CancelAction(this);
            // Only an in-progress thing needs confirmation; otherwise the ad and the random pick
            // happen straight away.
            if (viewModel.isCurrentDoing()) {
                final Context context = this.requireContext();
                DialogHelper.show(context,
                        "Do you want to cancel doing the current one ?",
                        cancel,
                        null,
                        null);
            } else
                cancel.invoke();
        });
        doThingButton.setOnClickListener(v -> {
            // Current thing is about to be done
            final Thing currentThing = viewModel.currentThing;
            if (currentThing != null) {
                // Persisting the id is what makes isCurrentDoing true. Posting to
                // currentDoingState then runs the refresh observer, which swaps the do button for
                // the finish button.
                viewModel.preferences.setCurrentDoingThing(currentThing.getId());
                viewModel.currentDoingState.postValue(true);
            }
        });
        finishThingButton.setOnClickListener(v -> {
            // Current thing has finished
            final FinishAction confirmAction = new FinishAction(this);
            final Context context = this.requireContext();
            DialogHelper.show(context,
                    "Do you want to mark this current thing as finished ?",
                    confirmAction,
                    null,
                    null);
        });
       //#region Set up the viewmodel

        // The model is shared with the activity rather than tied to this view.
        viewModel = new ViewModelProvider(requireActivity()).get(ThingsViewModel.class);
        final ThingsViewModel threadViewModel = viewModel;

        //#endregion

        // ----------------------- Database Things Observer -----------------------
        LifecycleOwner thingsOwner = getViewLifecycleOwner();
        // Observers are bound to the view's lifecycle owner, so they detach when the view is
        // destroyed while the model lives on.
        // The list observer sets currentThing and posts to currentDoingState, which in turn
        // triggers the refresh observer below.
        threadViewModel.things.observe(thingsOwner, new ThingsListObserver(this));
        // ------------------------------------------------------------------------

        // -------------------- Ui Refresh observer -----------------------
        LifecycleOwner refreshOwner = getViewLifecycleOwner();
        // LiveData dispatches every posted value, even a repeated true, so each post from the view
        // model refreshes the UI.
        threadViewModel.currentDoingState.observe(refreshOwner, new ThingsRefreshObserver(this));
        // ----------------------------------------------------------------
        this.updateUi();
    }

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Static accessor that the nested action classes use to reach the fragment's ad helper.
     */
    public static final AdColonyInterstitial getAdHelper(ThingsFragment fragment) {
        return fragment.adHelper;
    }

    /**
     * Zero-argument callback for the swap action. It is handed to the dialog helper, or invoked
     * directly when nothing is in progress.
     */
    static final class CancelAction extends Lambda<Unit> implements Function0<Unit> {
        final ThingsFragment listener;

        @Override
        public Unit invoke() {
            // The listener is set before showAd so that it is in place when the ad closes; on
            // dismissal, ConfirmCancelCallback picks a random thing.
            ThingsFragment.getAdHelper(this.listener).dismissListener = new ConfirmCancelCallback(this);
            ThingsFragment.getAdHelper(this.listener).showAd();
            return Unit.INSTANCE;
        }

        CancelAction(ThingsFragment listener) {
            super(0);
            this.listener = listener;
        }
    }

    /**
     * Zero-argument callback handed to the dialog helper for the finish action. It goes through an
     * ad to FinishConfirmCallback, which marks the thing finished.
     */
    static final class FinishAction extends Lambda<Unit> implements Function0<Unit> {
        final ThingsFragment listener;

        @Override
        public Unit invoke() {
            ThingsFragment.getAdHelper(this.listener).dismissListener = new FinishConfirmCallback(this);
            ThingsFragment.getAdHelper(this.listener).showAd();
            return Unit.INSTANCE;
        }

        FinishAction(ThingsFragment listener) {
            super(0);
            this.listener = listener;
        }
    }
}
