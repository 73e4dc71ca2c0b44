// Stand-in for the Google Maps SDK, written for this app's calls only.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    // Read-back for tests (not in the real API): the hue given to defaultMarker.
    public float getHue() {
        return hue;
    }
}
