/*
 * Draws one map marker for each non-null adventure the observed LiveData emits and appends it to
 * the fragment's marker list.
 */
package app.adventure;

import androidx.lifecycle.Observer;

import app.data.adventure.Adventure;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class AdventureMarkerObserver implements Observer {
    public final AdventureFragment fragment;

    public AdventureMarkerObserver(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        Adventure adventure = (Adventure) value;
        // A null value is ignored, so posting null draws nothing.
        if (adventure != null) {
            GoogleMap googleMap = this.fragment.googleMap;
            MarkerOptions markerOptions = new MarkerOptions();
            // Hue 210 on the 0 to 360 colour wheel, the same value as
            // BitmapDescriptorFactory.HUE_AZURE.
            BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(210.0F);
            markerOptions.icon(icon);
            markerOptions.position(new LatLng(adventure.latitude, adventure.longitude));
            Marker marker = googleMap.addMarker(markerOptions);
            // addMarker may return null. The tag stores the adventure on the marker so any code
            // holding the marker can read it back.
            if (marker != null) {
                marker.setTag(adventure);
            }
            // The result is appended whether or not addMarker returned a marker.
            this.fragment.markers.add(marker);
        }
    }
}
