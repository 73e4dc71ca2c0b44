/*
 * Runs after the interstitial ad shown for a swap request is dismissed, and asks the fragment's
 * view model to pick a random thing.
 */
package app.ui.thing;

import ads.interstitial.helper.AdColonyInterstitial;

public final class ConfirmCancelCallback implements AdColonyInterstitial.DismissListener {
    public final ThingsFragment.CancelAction action;

    public ConfirmCancelCallback(ThingsFragment.CancelAction cancelAction) {
        this.action = cancelAction;
    }

    @Override
    public void onDismissed() {
        action.listener.getViewModel().pickRandomThing();
    }
}
