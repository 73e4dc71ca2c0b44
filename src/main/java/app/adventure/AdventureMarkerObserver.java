package app.adventure;

import android.os.RemoteException;

import app.data.adventure.Adventure;

import com.google.android.gms.maps.model.LatLng;

public final class AdventureMarkerObserver<T> implements i.n.o_2 {
    public final AdventureFragment fragment;

    public AdventureMarkerObserver(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Object value) {
        // A null adventure adds no marker.
        Adventure adventure = (Adventure) value;
        if (adventure != null) {
            j.c.a.a.h.a googleMap = this.fragment.googleMap;
            j.c.a.a.h.f.g markerOptions = new j.c.a.a.h.f.g();
            j.c.a.a.h.f.a icon;
            try {
                // The descriptor factory must be initialized before building the icon.
                j.c.a.a.f.d.i_2 descriptorFactory = j.c.a.a.b.a.g;
                j.c.a.a.b.a.e(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
                j.c.a.a.d.b_2 wrappedDescriptor = descriptorFactory.Z(210.0F);
                icon = new j.c.a.a.h.f.a(wrappedDescriptor);
            } catch (RemoteException exception) {
                // Remote failures from the map are wrapped in k_2 and rethrown, so a failed icon
                // aborts the whole marker.
                throw new j.c.a.a.h.f.k_2(exception);
            }
            markerOptions.h = icon;
            // The marker is placed at the adventure's stored coordinates.
            markerOptions.e = new LatLng(adventure.latitude, adventure.longitude);
            j.c.a.a.h.f.f marker = googleMap.a(markerOptions);
            if (marker != null) {
                try {
                    marker.a.s(new j.c.a.a.d.d<>(adventure));
                } catch (RemoteException exception) {
                    throw new j.c.a.a.h.f.k_2(exception);
                }
            }
            // Every created marker is tracked in the fragment's list.
            this.fragment.markers.add(marker);
        }
    }
}
