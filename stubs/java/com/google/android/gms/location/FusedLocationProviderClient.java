// Stand-in for Play services fused location, written for this app's calls only.
// It hands on to Android's LocationManager (GPS provider) and invents no locations; under
// Robolectric a test drives it through the shadow LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;

import java.util.Collections;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    /**
     * Registers with the GPS provider and calls back on looper: once with the availability when
     * updates start, then with each fix and each change of the availability, until
     * removeLocationUpdates. Needs the location permission.
     * The request's intervals are not passed on (minimum time 0, minimum distance 0), so that no
     * fix is dropped.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback,
            Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper();
        }
        final LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports the availability when it differs from the last report: a provider that is off
        // at registration calls onProviderDisabled, which the report posted below must not repeat.
        final Boolean[] reported = {null};
        final Runnable report = new Runnable() {
            @Override
            public void run() {
                // Nothing once the updates are removed.
                if (callback.listener == null) {
                    return;
                }
                // Available means what LocationManagerCompat.isLocationEnabled, which the app
                // reads, says.
                boolean available = LocationManagerCompat.isLocationEnabled(locationManager);
                if (reported[0] == null || reported[0] != available) {
                    reported[0] = available;
                    callback.onLocationAvailability(new LocationAvailability(available));
                }
            }
        };
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                report.run();
            }

            @Override
            public void onProviderDisabled(String provider) {
                report.run();
            }

            // Abstract before API 30; never called from API 29 on.
            @SuppressWarnings("deprecation")
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
        callback.listener = listener;
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, listener, looper);
        new Handler(looper).post(report);
    }

    /** Ends the updates that requestLocationUpdates started for this callback. */
    public void removeLocationUpdates(LocationCallback callback) {
        if (callback.listener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(callback.listener);
            callback.listener = null;
        }
    }
}
