// Stand-in for Play services fused location, written for this app's calls only.
// It hands everything on to Android's LocationManager (see FusedLocationProviderClient).
package com.google.android.gms.location;

import android.app.Activity;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
