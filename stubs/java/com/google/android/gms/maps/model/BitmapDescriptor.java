// Stand-in for the Google Maps SDK, written for this app's calls only.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
