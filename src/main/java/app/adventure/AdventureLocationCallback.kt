package app.adventure

import android.content.Context
import android.location.LocationManager
import android.os.RemoteException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.util.Objects

class AdventureLocationCallback(private val fragment: AdventureFragment) : j.c.a.a.g.b_2() {
    // Makes sure that the user has location on

    override fun a(l: LocationAvailability) {
        // Availability changes are ignored unless the fragment is currently requesting location.
        if (fragment.requestingLocation) {
            val dismissAction = DismissTurnOnDialogAction(fragment)

            var locationServiceEnabled: Boolean

            val locationManager: LocationManager =
                    fragment.t0().getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // From Android P on, i.h.f.a.c decides; on older versions location counts as on if
            // either the network or the GPS provider is enabled.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                locationServiceEnabled = i.h.f.a.c(locationManager)
            }
            else {
                locationServiceEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }

            if (locationServiceEnabled) {
                dismissAction()
            }
            else {
                // The dialog's cancel path still ends in dismissAction, wrapped by
                // ReturnToMapAction.
                val t = TurnOnLocationDialogFragment()
                t.cancelCallback = ReturnToMapAction(t, dismissAction)
                t.I0(fragment.p(), "please_turn_on_dialog")
            }
        }
    }

    override fun b(l: LocationResult) {
        // The last entry of the delivered batch is kept as the current fix.
        fragment.lastLocation = l.e.lastOrNull()

        val latitude = fragment.lastLocation!!.latitude
        val longitude = fragment.lastLocation!!.longitude

        // if not valid spawn
        if (fragment.viewModel.targetLocation == null) {
            // generateRandomPlace must set targetLocation, or the !! below throws.
            fragment.generateRandomPlace()
        }

        fragment.drawPolyline(
                fragment.viewModel.targetLocation!!,
                Pair(latitude, longitude)
        )

        // Resets position on phone
        if (fragment.pendingInit) {
            // Cleared first, so camera centering runs once per initialization, not on every
            // update.
            fragment.pendingInit = false

            // (Re)draw circle on initialization
            if (!fragment.viewModel.isAdventuring) {
                fragment.drawCircle(latitude, longitude)
            }

            val target = LatLng(latitude, longitude)
            j.c.a.a.b.a.e(target, "location must not be null.")
            // Zoom 15 with tilt and bearing 0, so the map is flat and north-up.
            val position = CameraPosition(target, 15f, 0f, 0f)
            val googleMap = fragment.googleMap
            j.c.a.a.b.a.e(position, "cameraPosition must not be null")
            val cameraUpdate = try {
                val factory = j.c.a.a.b.a.f
                j.c.a.a.b.a.e(factory, "CameraUpdateFactory is not initialized")
                Objects.requireNonNull(factory.I(position), "null reference")
            } catch (e: RemoteException) {
                // A RemoteException is never swallowed; it is rethrown wrapped, ending this
                // callback before the camera moves.
                throw j.c.a.a.h.f.k_2(e)
            }
            try {
                googleMap.a_3.n(cameraUpdate)
            } catch (e: RemoteException) {
                throw j.c.a.a.h.f.k_2(e)
            }

            val currentPosition = try {
                fragment.googleMap.a_3.m()
            } catch (e: RemoteException) {
                throw j.c.a.a.h.f.k_2(e)
            }

            val currentZoom = currentPosition.f
        }
    }
}
