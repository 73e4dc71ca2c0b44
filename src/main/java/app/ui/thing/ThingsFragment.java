package app.ui.thing;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dialog.DialogHelper;
import ads.interstitial.helper.AdColonyInterstitial;

import i.l.b.m_2;
import i.l.b.p;
import i.l.b.v0;
import i.n.t;
import i.n.u;
import i.n.v;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Shows one thing at a time, with buttons to pick another, start doing it, or finish it.
 * Cancelling and finishing both go through a confirmation dialog and then an interstitial ad. The
 * real action runs only when the ad is dismissed.
 */
public final class ThingsFragment extends m_2 {
    public static final int DEFAULT_STATE;
    public TextView thingsToDoDisplay;
    public View moreThingsButton, doThingButton, finishThingButton, doneIndicator;
    public AdColonyInterstitial adHelper;
    public ThingsViewModel viewModel;

    public ThingsFragment() {
        W = R.layout.things_fragment;
    }

    @Override
    public void S(Bundle savedInstanceState) {
        super.S(savedInstanceState);
        final p activity = this.s0();
        adHelper = new AdColonyInterstitial(
                activity,
                I(R.string.ad_colony_uid),
                I(R.string.ad_colony_zone_id));
    }

    public final ThingsViewModel getViewModel() { return viewModel; }

    /**
     * Update the UI depending on whether or not current thing is done
     * or current doing.
     */
    public final void updateUi() {
        final Thing currentThing = viewModel.currentThing;
        thingsToDoDisplay.setText(currentThing == null ? null : currentThing.getDescription());
        if(currentThing != null) {
            doneIndicator.setAlpha((float) (currentThing.isDone() ? 1 : 0));
            if(viewModel.isCurrentDoing()) {
                doThingButton.setVisibility(View.GONE);
                finishThingButton.setVisibility(View.VISIBLE);
            } else {
                doThingButton.setVisibility(View.VISIBLE);
                finishThingButton.setVisibility(View.GONE);
            }
        } else {
            // With no current thing the text is blanked and the do and finish buttons are hidden.
            thingsToDoDisplay.setTextColor(Color.WHITE);
            thingsToDoDisplay.setText("");
            doThingButton.setVisibility(View.GONE);
            finishThingButton.setVisibility(View.GONE);
            doneIndicator.setAlpha(0f);
        }
    }

    @Override
    public void m0(View view, Bundle savedInstanceState) {
        moreThingsButton = view.findViewById(R.id.moreThings);
        thingsToDoDisplay = view.findViewById(R.id.thingsToDoDisplay);
        doThingButton = view.findViewById(R.id.doThing);
        finishThingButton = view.findViewById(R.id.finishThing);
        doneIndicator = view.findViewById(R.id.doneIndicator);

        moreThingsButton.setOnClickListener(v -> {
            // Ignored until the first list has been handled, which restores or picks the initial
            // thing.
            if(!viewModel.initialized) return;
            // Change the current thing to a random one
            final CancelAction cancel = new CancelAction(this);
            // Only a thing in progress needs confirming before it is abandoned; otherwise the ad
            // and the new pick follow directly.
            if (viewModel.isCurrentDoing()) {
                final Context context = this.t0();
                DialogHelper.show(context,
                        "Do you want to cancel doing the current one ?",
                        cancel,
                        null,
                        null);
            } else
                cancel.a();
        });
        doThingButton.setOnClickListener(v -> {
            // Current thing is about to be done
            final Thing currentThing = viewModel.currentThing;
            if (currentThing != null) {
                // Persisting the id makes isCurrentDoing true. It also lets the first list
                // delivery restore this thing when a view model is built again.
                viewModel.preferences.setCurrentDoingThing(currentThing.getId());
                viewModel.currentDoingState.j(true);
            }
        });
        finishThingButton.setOnClickListener(v -> {
            // Current thing has finished
            final FinishAction confirmAction = new FinishAction(this);
            final Context context = this.t0();
            DialogHelper.show(context,
                    "Do you want to mark this current thing as finished ?",
                    confirmAction,
                    null,
                    null);
        });
       //#region Set up the viewmodel

        final p activity = s0();
        // Standard ViewModelProvider lookup. Reuse the model stored under the default key in the
        // activity's store, or create one with the activity's factory and store it. The model is
        // then shared with the activity rather than tied to this view.
        final v store = activity.i();
        final u.b_2 factory = activity.l();
        final String canonicalName = ThingsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (ThingsViewModel.class.isInstance(model)) {
            if (factory instanceof u.e) {
                ((u.e) factory).b(model);
            }
        } else {
            model = factory instanceof u.c ? ((u.c) factory).c(key, ThingsViewModel.class) : factory.a(ThingsViewModel.class);
            final t previous = store.a.put(key, model);
            // A model of another type under the same key is replaced and cleared.
            if (previous != null) {
                previous.d();
            }
        }
        final ThingsViewModel threadViewModel = (ThingsViewModel) model;
        viewModel = threadViewModel;

        //#endregion

        // ----------------------- Database Things Observer -----------------------
        v0 thingsOwner = S;
        // Observers are bound to the view's lifecycle owner, so they detach when the view is
        // destroyed while the model lives on.
        if (thingsOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        // The list observer sets currentThing and posts to currentDoingState, which in turn
        // triggers the refresh observer below.
        threadViewModel.things.e(thingsOwner, new ThingsListObserver(this));
        // ------------------------------------------------------------------------

        // -------------------- Ui Refresh observer -----------------------
        v0 refreshOwner = S;
        if (refreshOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        threadViewModel.currentDoingState.e(refreshOwner, new ThingsRefreshObserver(this));
        // ----------------------------------------------------------------
        this.updateUi();
    }

    static {
        DEFAULT_STATE = 0;
    }

    public static final AdColonyInterstitial getAdHelper(ThingsFragment fragment) {
        return fragment.adHelper;
    }

    static final class CancelAction extends k.j.b.f implements k.j.a.a<k.f> {
        final ThingsFragment listener;

        @Override
        public Object a() {
            // The shared ad helper holds a single dismissListener. Setting it right before showAd
            // makes this dismissal run this action, replacing any earlier one.
            ThingsFragment.getAdHelper(this.listener).dismissListener = new ConfirmCancelCallback(this);
            ThingsFragment.getAdHelper(this.listener).showAd();
            return k.f.a;
        }

        CancelAction(ThingsFragment listener) {
            super(0);
            this.listener = listener;
        }
    }

    static final class FinishAction extends k.j.b.f implements k.j.a.a<k.f> {
        final ThingsFragment listener;

        @Override
        public Object a() {
            ThingsFragment.getAdHelper(this.listener).dismissListener = new FinishConfirmCallback(this);
            ThingsFragment.getAdHelper(this.listener).showAd();
            return k.f.a;
        }

        FinishAction(ThingsFragment listener) {
            super(0);
            this.listener = listener;
        }
    }
}
