// Stand-in for the Google Maps SDK, written for this app's calls only.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> owner;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object tag;

    /** Made by GoogleMap.addMarker; owner is the map's list, which remove() takes it out of. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public void remove() {
        owner.remove(this);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public LatLng getPosition() {
        return position;
    }

    // Read-back for tests (not in the real API): null means the default pin.
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
