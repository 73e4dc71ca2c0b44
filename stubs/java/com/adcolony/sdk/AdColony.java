// Stand-in for the AdColony SDK (4.2 shapes), written for this app's calls only.
// Configuring succeeds and does nothing; ad requests are never filled.
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {

    private AdColony() {
    }

    /** Does nothing and reports success. */
    public static boolean configure(Activity activity, AdColonyAppOptions options, String appId,
            String... zoneIds) {
        return true;
    }

    /** Never fills and makes no callback; reports that no request was made. */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        return false;
    }
}
