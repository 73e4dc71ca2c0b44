/*
 * Drives the adventure tab's dialogs through MainActivity under Robolectric, using AdventureScreen
 * to start the tab, feed GPS fixes and click views. Each test opens the tab and usually sends a
 * fix so the circle and target exist. It then works one dialog: the radius input, the map type
 * picker, the prompt to turn location on, or a finished adventure's details for a free user and
 * for a premium user. Results are read back from toasts, stored preferences, the map's circles and
 * markers, and the adventure rows in the database. Every click runs the main looper, so its
 * effects can be asserted on the next line.
 */
package valnotia.studios.awan

import android.location.LocationManager
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import app.adventure.TurnOnLocationDialogFragment
import app.adventure.viewmodel.FinishedAdventureDetailsFragment
import app.maptype.dialog.MapTypeDialog
import app.radius.dialog.RadiusDialog
import com.android.billingclient.api.Purchase
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdventureDialogsTest : AdventureScreen() {

    /**
     * Text of the most recent toast. Each refusal and each success in these dialogs is reported by
     * a toast, so tests compare this after every click.
     */
    fun toast(): String = ShadowToast.getTextOfLatestToast().toString()

    fun openDetails(marker: Marker): FinishedAdventureDetailsFragment {
        // The tap goes through the map's own marker click listener, as a real tap would. Returning
        // true means the listener handled it.
        assertTrue(map.onMarkerClickListener.onMarkerClick(marker))
        idle()
        // shown() picks the newest FinishedAdventureDetailsFragment on the activity's fragment
        // manager. The !! fails the test if the tap opened none.
        return shown()!!
    }

    @Test
    fun radiusDialogRefusesEmptyNonNumberAndTooLargeThenSetsTheRadius() {
        openAdventureTab()
        // The fix places the user at the default point, so a circle exists and its radius can be
        // checked against the dialog's result at the end.
        fix()
        click(R.id.setRadiusButton)
        val dialog = shown<RadiusDialog>()!!
        val input = dialog.requireView().findViewById<EditText>(R.id.radiusInputBox)
        // The dialog starts from the default radius of 200 and shows 100000 as the largest value
        // it accepts.
        assertEquals("200", input.text.toString())
        assertEquals("100000", dialog.requireView().findViewById<TextView>(R.id.maxRadiusDisplay).text.toString())
        // Three bad inputs follow in turn, each with its own toast: an empty field, a lone dot
        // that parses as no number, and one above the maximum.
        input.setText("")
        click(R.id.setRadiusButton, dialog.requireView())
        assertEquals("Please fill out all the fields", toast())
        input.setText(".")
        click(R.id.setRadiusButton, dialog.requireView())
        assertEquals("Please enter a number", toast())
        input.setText("100001")
        click(R.id.setRadiusButton, dialog.requireView())
        assertEquals("Maximum radius value is 100000", toast())
        // After the three refusals nothing new is stored. The getString default of 200 covers the
        // case where the key was never written.
        assertEquals("200", prefs.getString("adventure_radius", "200"))
        input.setText("3000")
        click(R.id.setRadiusButton, dialog.requireView())
        assertEquals("Radius has been set", toast())
        assertNull(shown<RadiusDialog>())
        // A valid 3000 is stored as the float text "3000.0". The same value reaches the seek bar's
        // progress and the drawn circle, and the dialog closes.
        assertEquals("3000.0", prefs.getString("adventure_radius", ""))
        assertEquals(3000, (view(R.id.radiusSeekBar) as android.widget.SeekBar).progress)
        assertEquals(3000.0, map.circles.single().radius, 0.0)
    }

    @Test
    fun mapTypeDialogAppliesAndStoresTheChoice() {
        openAdventureTab()
        // The map type item is visible while the adventure tab is showing; MainScreenTest checks
        // that it is hidden on the first tab.
        assertTrue(activity.menu.findItem(R.id.changeMapType).isVisible)
        shadowOf(activity).clickMenuItem(R.id.changeMapType)
        idle()
        // Satellite is applied to the live map and saved as an int under adventure_map_type.
        click(R.id.satelliteButton, shown<MapTypeDialog>()!!.requireView())
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, prefs.getInt("adventure_map_type", 0))
        assertNull(shown<MapTypeDialog>())
        // Reopening builds a new activity and map. The map comes back as satellite, so the saved
        // choice is read when the tab starts.
        openAdventureTab()
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType)
        shadowOf(activity).clickMenuItem(R.id.changeMapType)
        idle()
        click(R.id.terrainButton, shown<MapTypeDialog>()!!.requireView())
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.mapType)
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, prefs.getInt("adventure_map_type", 0))
    }

    @Test
    fun locationOffAsksToTurnItOn() {
        // Switches both the global location setting and the GPS provider, then runs the looper so
        // the fragment's listeners see the change before any assert.
        fun location(on: Boolean) {
            shadowOf(locationManager).setLocationEnabled(on)
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on)
            idle()
        }
        // Finds the prompt by its tag in the adventure fragment's child manager. Null means no
        // prompt is attached.
        fun turnOn() = fragment.childFragmentManager.findFragmentByTag("please_turn_on_dialog") as TurnOnLocationDialogFragment?
        location(false)
        openAdventureTab()
        // With location off when the tab opens, exactly one prompt is added.
        assertEquals(1, fragment.childFragmentManager.fragments.count { it is TurnOnLocationDialogFragment })
        location(true)
        // Turning location on removes the prompt again.
        assertTrue(fragment.childFragmentManager.fragments.none { it is TurnOnLocationDialogFragment })
        fix()
        location(false)
        // A back press on the prompt's dialog leaves it showing. The user has to choose settings
        // or cancel.
        val dialog = turnOn()!!.requireDialog()
        dialog.onBackPressed()
        idle()
        assertTrue(dialog.isShowing)
        // Go to settings starts the system location source settings screen.
        click(R.id.gotoSettingsButton, turnOn()!!.requireView())
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        location(true)
        // Location coming back on closes the prompt.
        assertNull(turnOn())
        location(false)
        val again = turnOn()!!
        // Cancel closes the prompt and sends the user back to tab 0.
        click(R.id.cancelButton, again.requireView())
        assertEquals(0, activity.tabLayout.selectedTabPosition)
        assertFalse(again.dialog?.isShowing == true)
    }

    @Test
    fun detailsAsNonPremiumOfferPremiumAndDelete() {
        openAdventureTab()
        fix()
        // finishAdventure returns the new finished marker, placed at the target that was just
        // completed.
        val marker = finishAdventure()
        // The target marker is the only marker without an icon. The listener returns false for it,
        // so tapping it leaves the click unhandled.
        assertFalse(map.onMarkerClickListener.onMarkerClick(map.markers.single { it.icon == null }))
        val details = openDetails(marker)
        val root = details.requireView()
        // The coordinates show on two lines, taken straight from the marker's position.
        assertEquals("Lat: ${marker.position.latitude}\nLong: ${marker.position.longitude}",
            root.findViewById<TextView>(R.id.coordinatesDisplay).text.toString())
        root.findViewById<EditText>(R.id.descriptionEditor).setText("Old bridge")
        click(R.id.saveButton, root)
        // For a free user, save opens the premium offer inside the details fragment's child
        // manager instead of saving the text.
        assertEquals("Adding description is for premium users only.", premiumText(details.childFragmentManager))
        click(R.id.deleteAdventureButton, root)
        // Delete asks for confirmation first. Answering yes removes both the marker and the
        // database row.
        confirm("Do you want to delete this adventure ?")
        waitUntil { finishedMarkers().isEmpty() }
        assertTrue(adventures().await().isEmpty())
    }

    @Test
    fun detailsSaveTheDescriptionForPremium() {
        // A monthly subscription, already acknowledged: the splash's check finds it among "subs".
        buyPremium(purchase = Purchase("""{"productId":"awan_subs","purchaseToken":"monthly"}""", "sig"), skuType = "subs")
        // Premium is bought before the tab opens, so the details screen can save descriptions.
        openAdventureTab()
        fix()
        var details = openDetails(finishAdventure())
        val editor = details.requireView().findViewById<EditText>(R.id.descriptionEditor)
        // A lone space is refused like an empty description.
        editor.setText(" ")
        click(R.id.saveButton, details.requireView())
        assertEquals("Please fill out all the fields", toast())
        editor.setText("Old bridge")
        click(R.id.saveButton, details.requireView())
        assertEquals("Saved successfully", toast())
        // A successful save closes the details fragment.
        assertNull(shown<FinishedAdventureDetailsFragment>())
        // The database row changes first. The marker's Adventure tag follows once the finished
        // markers are drawn again, which is why the test waits separately for each.
        adventures().await { it.single().description == "Old bridge" }
        waitUntil { finishedMarkers().singleOrNull()?.let { (it.tag as app.data.adventure.Adventure).description } == "Old bridge" }
        // Reopening from the redrawn marker shows the stored text. Saving it unchanged is refused
        // with a toast of its own.
        details = openDetails(finishedMarkers().single())
        assertEquals("Old bridge", details.requireView().findViewById<EditText>(R.id.descriptionEditor).text.toString())
        click(R.id.saveButton, details.requireView())
        assertEquals("No changes where made", toast())
    }
}
