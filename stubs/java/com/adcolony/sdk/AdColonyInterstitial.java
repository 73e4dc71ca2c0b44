// Stand-in for the AdColony SDK (4.2 shapes), written for this app's calls only.
// Configuring succeeds and does nothing; ad requests are never filled.
package com.adcolony.sdk;

public class AdColonyInterstitial {

    /** Nothing can be shown. */
    public boolean show() {
        return false;
    }

    public boolean isExpired() {
        return false;
    }
}
