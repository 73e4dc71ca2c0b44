// Stand-in for the Google Maps SDK, written for this app's calls only.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The default pin tinted with a hue from 0 to 360 (210 is azure). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
