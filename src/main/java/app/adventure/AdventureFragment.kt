/*
 * Shows a Google map around the device's location, where the user picks a radius, generates a
 * random target point inside it, and switches between choosing a target and adventuring. onCreate
 * gets the activity-scoped view models and the ad helper. onViewCreated binds the views and click
 * listeners, then requests the map. onMapReady assigns viewModel and googleMap, attaches observers
 * and the seek bar, and starts location updates, so anything using those two fields needs the map
 * to be ready. The circle, route line, target marker, target, radius and adventuring flag live in
 * AdventureMapViewModel, and some are persisted through its prefs.
 */
package app.adventure

import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ads.interstitial.helper.AdColonyInterstitial as AdHelper
import app.data.adventure.Adventure
import app.adventure.viewmodel.FinishedAdventureDetailsFragment as AdventureDetailsFragment
import app.adventure.viewmodel.AdventureViewModel as FinishedAdventureViewModel
import app.radius.dialog.RadiusViewModel as SetRadiusDialogViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import valnotia.studios.awan.R
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Suppresses the lint check for calls that need location permission, namely isMyLocationEnabled
 * and requestLocationUpdates in onMapReady.
 */
@SuppressLint("MissingPermission")
class AdventureFragment : Fragment(R.layout.adventure_fragment), GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Scoped to the activity, so it keeps the circle, line, marker, target and radius across
     * recreations of this fragment's view.
     */
    internal lateinit var viewModel: AdventureMapViewModel
    internal lateinit var adhelper: AdHelper
    internal lateinit var setRadiusDialogViewModel: SetRadiusDialogViewModel
    /**
     * Receives the clicked marker's adventure before the details dialog is shown.
     */
    internal lateinit var finishedAdventureViewModel: FinishedAdventureViewModel
    internal lateinit var googleMap: GoogleMap

    internal lateinit var generateRandomPlaceButton: View
    internal lateinit var radiusSeekBar: SeekBar
    internal lateinit var doAdventureButton: View
    internal lateinit var cancelAdventureButton: View
    internal lateinit var generateRandomLayout: View
    internal lateinit var adventureButtonsLayout: View
    internal lateinit var adventureDoneButton: View
    internal lateinit var setRadiusButton: View
    internal lateinit var radiusChangeLayout: View

    /**
     * onMarkerClick force-casts each listed marker's tag to Adventure, so every marker added here
     * needs such a tag.
     */
    @JvmField internal val markers = arrayListOf<Marker>()

    /**
     * generateRandomPlace does nothing while this is null.
     */
    internal var lastLocation: Location? = null

    /**
     * True from onCreate or onResume until the next onPause or onDestroy.
     */
    internal var resumed = false

    internal var pendingInit = true

    /**
     * The callback that onMapReady registers for location updates; onDestroyView removes it.
     */
    internal var locationCallback: AdventureLocationCallback? = null

    /**
     * Removes the previous circle first, so at most one is kept in viewModel.radiusCircle, where
     * updateLayoutVisibility can hide it; the map takes the radius in metres.
     */
    fun drawCircle(lat: Double, lng: Double) {
        viewModel.radiusCircle?.remove()
        val circleOptions = CircleOptions()
            .center(LatLng(lat, lng))
            .fillColor(Color.parseColor("#1f1e1e00"))
            .strokeColor(Color.parseColor("#96959e"))
            .strokeWidth(5f)
            .radius(viewModel.radius.toDouble())
        viewModel.radiusCircle = googleMap.addCircle(circleOptions)
    }

    /**
     * Each pair is (latitude, longitude), and the points are joined in order; any earlier route
     * line is removed.
     */
    fun drawPolyline(vararg points: Pair<Double, Double>) {
        viewModel.routeLine?.remove()
        val polylineOptions = PolylineOptions()
            .color(Color.parseColor("#f29999"))
            .width(5f)
        for (point in points) {
            polylineOptions.add(LatLng(point.first, point.second))
        }
        viewModel.routeLine = googleMap.addPolyline(polylineOptions)
    }

    /**
     * For example, a radius of 5550 m gives at most 0.05 degrees; with x = 0.25 and y = 0.25 the
     * distance is 0.025 and the angle is π/2, so the offset is about 0.025 east, which becomes
     * 0.05 degrees of longitude at latitude 60 because cos 60° = 0.5.
     */
    fun generateRandomPlace() {
        if (lastLocation != null) {
            val lat = lastLocation!!.latitude
            val lng = lastLocation!!.longitude
            val radius = viewModel.radius

            // Random point inside the radius; the radius is in metres, roughly 111000 m per degree
            val random = Random()
            val x = random.nextDouble()
            val y = random.nextDouble()

            // Taking the square root of x spreads points evenly over the disc's area, instead of
            // bunching them near the centre.
            val distance = sqrt(x) * (radius / 111000f)
            val angle = 2 * Math.PI * y

            val latOffset = distance * cos(angle)
            val lngOffset = distance * sin(angle)

            // A degree of longitude shrinks with cos(latitude), so the east-west offset grows by it.
            val newLat = lat + latOffset
            val newLng = lng + lngOffset / cos(Math.toRadians(lat))
            // Recentres the circle on the current location and replaces the target marker and
            // route line.
            drawCircle(lastLocation!!.latitude, lastLocation!!.longitude)
            addMarker(newLat, newLng)
            drawPolyline(*arrayOf(Pair(lastLocation!!.latitude, lastLocation!!.longitude), Pair(newLat, newLng)))
            viewModel.targetLocation = Pair(newLat, newLng)
            // Saved as latitude and longitude joined by one space, so a reader must split on that
            // space.
            viewModel.prefs.editor.putString(
                "current_target_adventure_position",
                "${viewModel.targetLocation!!.first} ${viewModel.targetLocation!!.second}"
            )
            viewModel.prefs.editor.apply()
        }
    }

    /**
     * Keeps a single target marker, outside the markers list, so clicking it does not open
     * adventure details.
     */
    private fun addMarker(lat: Double, lng: Double) {
        viewModel.currentMarker?.remove()
        viewModel.currentMarker = googleMap.addMarker(MarkerOptions().position(LatLng(lat, lng)))
    }

    /**
     * While adventuring, only the adventure buttons show; otherwise the generate and radius
     * controls and the circle show.
     */
    fun updateLayoutVisibility() {
        val isAdventuring = viewModel.isAdventuring
        generateRandomLayout.isVisible = !isAdventuring
        adventureButtonsLayout.isVisible = isAdventuring
        radiusChangeLayout.isVisible = !isAdventuring
        viewModel.radiusCircle?.isVisible = !isAdventuring
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The updates end with the view, whose map they draw on; the next view's map starts its own.
        locationCallback?.let { LocationServices.getFusedLocationProviderClient(requireActivity()).removeLocationUpdates(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        resumed = false
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // The same view model is handed to the radius dialog's view model so the dialog can work
        // on this state.
        viewModel = ViewModelProvider(requireActivity()).get(AdventureMapViewModel::class.java)
        setRadiusDialogViewModel.adventure = viewModel

        with(viewModel) {
            adventures.observe(this@AdventureFragment, AdventureListObserver(this@AdventureFragment))
            adventureMarker.observe(this@AdventureFragment, AdventureMarkerObserver(this@AdventureFragment))
        }

        viewModel.radiusValue.observe(this, RadiusSeekBarObserver(this))

        // Progress is in metres, up to 100000, and starts from the stored radius.
        radiusSeekBar.max = 100000
        radiusSeekBar.progress = viewModel.radius.toInt()
        radiusSeekBar.setOnSeekBarChangeListener(RadiusSeekBarListener(this))

        updateLayoutVisibility()

        googleMap.apply {
            isMyLocationEnabled = true
            isBuildingsEnabled = true
            isTrafficEnabled = true
            setOnMarkerClickListener(this@AdventureFragment)
        }

        // Falls back to terrain when no map type has been saved.
        val mapType = viewModel.prefs.sharedPreferences.getInt("adventure_map_type", GoogleMap.MAP_TYPE_TERRAIN)
        googleMap.mapType = mapType

        // Restores the saved target's marker after the view is recreated; the circle and line are
        // not redrawn here.
        viewModel.targetLocation?.let { addMarker(it.first, it.second) }

        // Asks for high-accuracy fixes about every 5 s, accepting them as often as every 500 ms.
        val locationRequest = LocationRequest.create().apply {
            interval = 5000
            fastestInterval = 500
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        LocationServices
            .getFusedLocationProviderClient(requireActivity())
            .requestLocationUpdates(locationRequest, AdventureLocationCallback(this).also { locationCallback = it }, Looper.getMainLooper())

        updateLayoutVisibility()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The ad helper is built from the two string resources.
        adhelper = AdHelper(requireActivity(), getString(R.string.ad_colony_uid), getString(R.string.ad_colony_zone_id))
        resumed = true
        finishedAdventureViewModel = ViewModelProvider(requireActivity()).get(FinishedAdventureViewModel::class.java)
        setRadiusDialogViewModel = ViewModelProvider(requireActivity()).get(SetRadiusDialogViewModel::class.java)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        generateRandomPlaceButton = view.findViewById(R.id.generateRandomPlaceButton)
        doAdventureButton = view.findViewById(R.id.doAdventureButton)
        cancelAdventureButton = view.findViewById(R.id.cancelAdventureButton)
        adventureDoneButton = view.findViewById(R.id.adventureDoneButton)
        setRadiusButton = view.findViewById(R.id.setRadiusButton)
        radiusSeekBar = view.findViewById(R.id.radiusSeekBar)
        generateRandomLayout = view.findViewById(R.id.generateRandomLayout)
        adventureButtonsLayout = view.findViewById(R.id.adventureButtonsLayout)
        radiusChangeLayout = view.findViewById(R.id.radiusChangeLayout)

        // Hidden until onMapReady sets their visibility from viewModel, which does not exist yet.
        generateRandomLayout.isVisible = false
        adventureButtonsLayout.isVisible = false
        radiusChangeLayout.isVisible = false

        generateRandomPlaceButton.setOnClickListener(RefreshOnConfirmClickListener(this))
        doAdventureButton.setOnClickListener(unnamed.ClickListener(0, this))
        adventureDoneButton.setOnClickListener(MarkFinishedClickListener(this))
        cancelAdventureButton.setOnClickListener(CancelAdventureClickListener(this))
        setRadiusButton.setOnClickListener(unnamed.ClickListener(1, this))
        val mapFragment: SupportMapFragment =
            childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        // onMapReady is called later, once the map is loaded.
        mapFragment.getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    /**
     * Returning true consumes the click and skips the map's default marker behaviour; for other
     * markers, such as the target, false keeps the default.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        var consumed = false

        if (markers.contains(marker)) {
            AdventureDetailsFragment().apply {
                // The adventure is set on the shared view model before the dialog is shown, so the
                // dialog can read it.
                this@AdventureFragment.finishedAdventureViewModel.currentAdventure = marker.tag!! as Adventure
                this@apply.show(this@AdventureFragment.parentFragmentManager, null)
            }
            consumed = true
        }

        return consumed
    }
    companion object {

        internal const val INITIAL_FLAG = 0

        /**
         * Both accessors throw if called before their lateinit field is set: viewModel in
         * onMapReady, adhelper in onCreate.
         */
        @JvmStatic fun getViewModel(fragment: AdventureFragment): AdventureMapViewModel = fragment.viewModel

        @JvmStatic fun getAdHelper(fragment: AdventureFragment): AdHelper = fragment.adhelper

        /**
         * Sets the in-memory flag and persists it under "is_adventuring", but does not refresh the
         * layout, so callers need updateLayoutVisibility for that.
         */
        @JvmStatic fun AdventureFragment.setAdventuring(adventuring: Boolean) {
            with(viewModel) {
                isAdventuring = adventuring
                prefs.editor.putBoolean("is_adventuring", adventuring)
                prefs.editor.apply()
            }
        }
    }
}
