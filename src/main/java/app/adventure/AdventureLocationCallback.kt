/*
 * Receives location updates for AdventureFragment and turns them into changes on that fragment.
 * When location availability changes while the fragment is resumed, it checks the device location
 * setting and either runs DismissTurnOnDialogAction or shows TurnOnLocationDialogFragment. Each
 * location result stores the newest fix on the fragment, creates a target if the view model has
 * none, and redraws the polyline from the target to the fix. While pendingInit is set, it also
 * centres the camera and may draw the radius circle.
 */
package app.adventure

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

class AdventureLocationCallback(private val fragment: AdventureFragment) : LocationCallback() {
    // Makes sure that the user has location on

    override fun onLocationAvailability(availability: LocationAvailability) {
        // Availability events that arrive while resumed is false are ignored entirely.
        if (fragment.resumed) {
            val dismissAction = DismissTurnOnDialogAction(fragment)

            var locationServiceEnabled: Boolean

            val locationManager: LocationManager =
                    fragment.requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

            // This reads the device-wide location switch rather than the availability argument, so
            // the dialog depends only on whether location is turned on.
            locationServiceEnabled = LocationManagerCompat.isLocationEnabled(locationManager)

            if (locationServiceEnabled) {
                dismissAction()
            }
            else {
                // The dialog's cancel path still ends in dismissAction, wrapped by
                // ReturnToThingsTabAction.
                val dialog = TurnOnLocationDialogFragment()
                dialog.cancelCallback = ReturnToThingsTabAction(dialog, dismissAction)
                dialog.show(fragment.childFragmentManager, "please_turn_on_dialog")
            }
        }
    }

    override fun onLocationResult(result: LocationResult) {
        fragment.lastLocation = result.locations.lastOrNull()

        val latitude = fragment.lastLocation!!.latitude
        val longitude = fragment.lastLocation!!.longitude

        // if not valid spawn
        if (fragment.viewModel.targetLocation == null) {
            // The polyline call below dereferences targetLocation with !!, so it must be non-null
            // after this call.
            fragment.generateRandomPlace()
        }

        fragment.drawPolyline(
                fragment.viewModel.targetLocation!!,
                Pair(latitude, longitude)
        )

        // Resets position on phone
        if (fragment.pendingInit) {
            // This is cleared first so later results only update the polyline and leave the user's
            // camera position alone.
            fragment.pendingInit = false

            // (Re)draw circle on initialization
            if (!fragment.viewModel.isAdventuring) {
                fragment.drawCircle(latitude, longitude)
            }

            val target = LatLng(latitude, longitude)
            // Zoom 15 with zero tilt and bearing gives a straight-down view centred on the fix.
            val position = CameraPosition(target, 15f, 0f, 0f)
            fragment.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }
}
