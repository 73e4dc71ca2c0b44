// Stand-in for the AdColony SDK (4.2 shapes), written for this app's calls only.
// Configuring succeeds and does nothing; ad requests are never filled.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

    public abstract void onRequestFilled(AdColonyInterstitial ad);

    public void onRequestNotFilled(AdColonyZone zone) {
    }

    public void onClosed(AdColonyInterstitial ad) {
    }
}
