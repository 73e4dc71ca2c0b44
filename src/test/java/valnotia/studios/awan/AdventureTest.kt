/*
 * Holds AdventureScreen, a shared base that runs MainActivity's adventure tab with location
 * permissions granted, and AdventureTest, which checks what the tab draws and how an adventure
 * runs. The base keeps the live activity, the adventure fragment, its GoogleMap and the activity
 * controller in lateinit fields. openAdventureTab must run before any helper that reads these
 * fields, and awaitMap must run again after a recreate so the fields point at the new objects.
 * Tests set the device position with fix(). The target is read back from preferences as text and
 * compared with the map's markers, circle and line.
 */
package valnotia.studios.awan

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.adventure.AdventureFragment
import app.data.adventure.Adventure
import app.ui.premium.PremiumVersionFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import valnotia.studios.awan.database.room.database.MainDatabase
import valnotia.studios.awan.ui.main.MainActivity

/** The adventure tab as a user runs it from MainActivity: the device location is set through
 * Robolectric's LocationManager, and the map is read back from the maps stand-in. */
abstract class AdventureScreen {
    lateinit var app: Application
    lateinit var activity: MainActivity
    /**
     * Set by awaitMap from the fragment tagged tag_adventure_fragment. It is stale after a
     * recreate until awaitMap runs again.
     */
    lateinit var fragment: AdventureFragment
    /**
     * The map handed back by getMapAsync. Tests read its markers, circles, polylines, camera and
     * map type.
     */
    lateinit var map: GoogleMap
    /**
     * Kept so a test can recreate the activity, as turning the device would.
     */
    lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // freshInstall runs on both sides of every test, before the app is fetched here and again
        // in tearDown.
        freshInstall()
        app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted up front. Opening the tab then goes straight to
        // the map instead of the permission request that MainScreenTest covers.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun tearDown() = freshInstall()

    /**
     * the_app is the preference file the tests read for radius, map type, target position and
     * adventuring state.
     */
    val prefs get() = app.getSharedPreferences("the_app", Context.MODE_PRIVATE)
    val locationManager get() = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Every stored adventure row; tests read it through await.
     */
    fun adventures() = MainDatabase.getInstance(app).adventureDao().getAll()

    /** Starts the main screen, taps the Adventure tab and waits for the map to be ready. */
    fun openAdventureTab() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        // Tab 1 is the adventure tab. Clicking the tab's view goes through the same selection path
        // as a tap.
        activity.tabLayout.getTabAt(1)!!.view.performClick()
        awaitMap()
    }

    /** Waits for the adventure tab's map to be ready and its controls to show. */
    fun awaitMap() {
        // The fragment is added after the tab click, so the test waits until it exists and has a
        // view.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("tag_adventure_fragment")?.view != null }
        fragment = activity.supportFragmentManager.findFragmentByTag("tag_adventure_fragment") as AdventureFragment
        var ready: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment).getMapAsync { ready = it }
        // The test waits for two things: the map handed back, and the random place controls
        // becoming visible.
        waitUntil { ready != null && view(R.id.generateRandomLayout).isVisible }
        map = ready!!
    }

    /**
     * Default user position for fixes and for circle and camera checks.
     */
    val user = LatLng(46.05, 14.5)

    fun fix(at: LatLng = user) {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = at.latitude
        location.longitude = at.longitude
        // The fix gets an accuracy of 1 metre and the current time, so it carries a time and
        // accuracy like a real GPS reading.
        location.accuracy = 1f
        location.time = System.currentTimeMillis()
        shadowOf(locationManager).simulateLocation(location)
        idle()
    }

    /**
     * Runs every task queued on the main looper. Posted work and click effects land here, before
     * the asserts.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()
    fun view(id: Int): View = fragment.requireView().findViewById(id)
    fun click(id: Int, root: View = fragment.requireView()) { root.findViewById<View>(id).performClick(); idle() }
    /**
     * The target is stored as latitude and longitude joined by one space; for example "46.051
     * 14.5" gives LatLng(46.051, 14.5). Reading it before any target is stored throws, since an
     * empty string is no number.
     */
    fun target() = prefs.getString("current_target_adventure_position", "")!!.split(" ").let { LatLng(it[0].toDouble(), it[1].toDouble()) }
    /**
     * Location.distanceBetween writes the distance in metres into the first slot of the array,
     * which is returned.
     */
    fun metres(a: LatLng, b: LatLng) = FloatArray(1).also { Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, it) }[0]
    /**
     * The last fragment of type T, or null if there is none; the newest one added comes last.
     */
    inline fun <reified T : Fragment> shown(fm: FragmentManager = activity.supportFragmentManager) = fm.fragments.filterIsInstance<T>().lastOrNull()
    /**
     * Text of the premium offer's description, which names the feature that was refused.
     */
    fun premiumText(fm: FragmentManager = activity.supportFragmentManager) = shown<PremiumVersionFragment>(fm)!!.requireView().findViewById<TextView>(R.id.description).text.toString()
    /** Finished adventures carry the azure icon; the target marker has the default pin. */
    fun finishedMarkers() = map.markers.filter { it.icon != null }

    /** Answers "Yes" in the confirm dialog after checking its question. */
    fun confirm(question: String) {
        // The question appears in a plain AlertDialog with its text in android.R.id.message.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(question, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Starts an adventure and marks it finished; returns the spot, once its marker shows. */
    fun finishAdventure(): Marker {
        // The target is read before starting, because finishing moves it to a new point.
        val spot = target()
        click(R.id.doAdventureButton)
        click(R.id.adventureDoneButton)
        confirm("Do you want to mark this adventure as finished ?")
        // The finished marker is drawn asynchronously, so the test waits for one at the old target
        // before picking it.
        waitUntil { finishedMarkers().any { it.position == spot } }
        return finishedMarkers().single { it.position == spot }
    }
}

@RunWith(RobolectricTestRunner::class)
class AdventureTest : AdventureScreen() {

    @Test
    fun adventureTabDrawsCircleTargetLineAndCameraOnFirstFix() {
        // A fresh install opens with the terrain map and no marker, because no target exists
        // before the first fix.
        openAdventureTab()
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mapType)
        assertTrue(map.markers.isEmpty())
        fix()
        // After one fix: a 200 m circle centred on the user, and one target marker inside it (201
        // allows a little rounding). There is also a line joining user and target, and the camera
        // is on the user at zoom 15.
        val circle = map.circles.single()
        assertEquals(200.0, circle.radius, 0.0)
        assertEquals(user, circle.center)
        val marker = map.markers.single()
        assertEquals(target(), marker.position)
        assertTrue(metres(user, marker.position) < 201)
        assertEquals(setOf(user, marker.position), map.polylines.single().points.toSet())
        assertEquals(user, map.cameraPosition.target)
        assertEquals(15f, map.cameraPosition.zoom)
        // A restart keeps the saved target and shows its marker before any fix.
        val saved = target()
        openAdventureTab()
        assertEquals(saved, map.markers.single().position)
        // A fix about 11 m north keeps the saved target and redraws the line from the new spot.
        fix(LatLng(46.0501, 14.5))
        assertEquals(saved, target())
        assertEquals(setOf(LatLng(46.0501, 14.5), saved), map.polylines.single().points.toSet())
        // Turning the device recreates the tab, which draws its circle and target on the next fix;
        // the old tab's location updates end with it.
        val listeners = shadowOf(locationManager).locationUpdateListeners.size
        controller.recreate()
        activity = controller.get()
        awaitMap()
        assertEquals(listeners, shadowOf(locationManager).locationUpdateListeners.size)
        fix()
        assertEquals(user, map.circles.single().center)
        assertEquals(saved, map.markers.single().position)
    }

    @Test
    fun newPlaceAndRadiusBarRedrawWithNonPremiumCap() {
        openAdventureTab()
        fix()
        val before = target()
        // A new random place replaces the target, and its marker moves with it.
        click(R.id.generateRandomPlaceButton)
        assertNotEquals(before, target())
        assertEquals(target(), map.markers.single().position)
        val bar = view(R.id.radiusSeekBar) as SeekBar
        // Moving the bar stores the radius as float text and resizes the circle at once.
        bar.progress = 5000
        assertEquals("5000.0", prefs.getString("adventure_radius", ""))
        assertEquals(5000.0, map.circles.single().radius, 0.0)
        // Above the free limit, the bar is set back to 10000 and stored as that value. It is
        // disabled while the premium offer says why, and the test then waits for it to be enabled
        // again.
        bar.progress = 20000
        idle()
        assertEquals(10000, bar.progress)
        assertEquals("10000.0", prefs.getString("adventure_radius", ""))
        assertEquals(10000.0, map.circles.single().radius, 0.0)
        assertFalse(bar.isEnabled)
        assertEquals("Max radius for not premium is only 10000", premiumText())
        waitUntil { bar.isEnabled }
    }

    @Test
    fun startCancelAndFinishAnAdventure() {
        openAdventureTab()
        fix()
        // Starting hides the place and radius controls and the circle, shows the adventure
        // buttons, and sets is_adventuring.
        click(R.id.doAdventureButton)
        assertTrue(view(R.id.adventureButtonsLayout).isVisible)
        assertFalse(view(R.id.generateRandomLayout).isVisible || view(R.id.radiusChangeLayout).isVisible)
        assertFalse(map.circles.single().isVisible)
        assertTrue(prefs.getBoolean("is_adventuring", false))
        // Cancel asks first. A yes brings back the layout from before the adventure and clears
        // is_adventuring.
        click(R.id.cancelAdventureButton)
        confirm("Do you want to cancel this adventure ?")
        assertFalse(view(R.id.adventureButtonsLayout).isVisible || prefs.getBoolean("is_adventuring", true))
        assertTrue(view(R.id.generateRandomLayout).isVisible && map.circles.single().isVisible)

        val spot = target()
        val finished = finishAdventure()
        // The finished adventure is saved at the old target, and the new marker's tag is the same
        // Adventure row.
        val saved = adventures().await { it.isNotEmpty() }.single()
        assertEquals(spot, LatLng(saved.latitude, saved.longitude))
        assertEquals(saved.id, (finished.tag as Adventure).id)
        assertTrue(view(R.id.generateRandomLayout).isVisible && !view(R.id.adventureButtonsLayout).isVisible)
        assertFalse(prefs.getBoolean("is_adventuring", true))
        // Finishing picks a new target, drawn as the only marker without an icon.
        assertNotEquals(spot, target())
        assertEquals(target(), map.markers.single { it.icon == null }.position)
        // Finished adventures show as markers when the tab opens again.
        openAdventureTab()
        // The reopened tab draws the stored adventure as a finished marker.
        waitUntil { finishedMarkers().singleOrNull()?.position == spot }
    }
}
