// Stand-in for the Google Maps SDK, written for this app's calls only.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {

    private final List<Circle> owner;
    private final LatLng center;
    private final double radius;
    private boolean visible = true;

    /** Made by GoogleMap.addCircle; owner is the map's list, which remove() takes it out of. */
    public Circle(CircleOptions options, List<Circle> owner) {
        this.owner = owner;
        this.center = options.getCenter();
        this.radius = options.getRadius();
    }

    public void remove() {
        owner.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public LatLng getCenter() {
        return center;
    }

    /** In metres. */
    public double getRadius() {
        return radius;
    }
}
