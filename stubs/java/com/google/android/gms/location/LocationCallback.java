// Stand-in for Play services fused location, written for this app's calls only.
package com.google.android.gms.location;

import android.location.LocationListener;

public abstract class LocationCallback {

    /** The LocationManager listener that FusedLocationProviderClient registered for this callback. */
    LocationListener listener;

    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
