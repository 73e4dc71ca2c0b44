/*
 * Shows an interstitial ad and, once it is dismissed, has the fragment generate a new random
 * place.
 */
package app.adventure;

import android.view.View;

import ads.interstitial.helper.AdColonyInterstitial;

public final class RefreshOnConfirmClickListener implements View.OnClickListener {
    public final AdventureFragment fragment;

    public RefreshOnConfirmClickListener(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Set on the fragment's ad helper just before showAd, replacing whatever listener it held
        // before.
        AdventureFragment.getAdHelper(this.fragment).dismissListener = new AdColonyInterstitial.DismissListener() {
            @Override
            public void onDismissed() {
                RefreshOnConfirmClickListener.this.fragment.generateRandomPlace();
            }
        };
        AdventureFragment.getAdHelper(this.fragment).showAd();
    }
}
