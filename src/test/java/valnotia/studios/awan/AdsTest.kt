/*
 * Tests the interstitial helper and the in-app ad dialog that showAd can open. Each roll calls
 * showAd, runs the main looper, checks that the dismiss callback ran exactly once, and returns the
 * ad dialog if one appeared. A single call may or may not open the dialog, so the tests repeat
 * rolls until each outcome, or each kind of ad, has been seen. They fail after a fixed number of
 * tries. For an app ad the title must map to its logo and the button must open a store page; any
 * other dialog offers premium and leads to the upgrade screen.
 */
package valnotia.studios.awan

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import ads.interstitial.helper.AdColonyInterstitial
import app.ads.AdsDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import valnotia.studios.awan.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private lateinit var main: MainActivity
    private lateinit var ads: AdColonyInterstitial
    /**
     * Counts dismiss callbacks across all rolls, so each roll can check that the count rose by
     * exactly one.
     */
    private var dismissed = 0

    /** The seven app ads' titles with their logos. */
    private val logos = mapOf(
        "Aisle Finance" to R.drawable.aisle_finance_logo, "Kizmo Diary" to R.drawable.kizmo_diary_icon,
        "Bucket Leafs" to R.drawable.bucket_leafs_icon, "Workout Creator" to R.drawable.workout_creator_logo,
        "Scribble Notes" to R.drawable.scribble_notes_icon, "Nimbus Works" to R.drawable.valnotia_logo,
        "Vava Chat" to R.drawable.vava_icon)

    @Before
    fun setUp() {
        freshInstall()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Built as ThingsFragment builds it.
        ads = AdColonyInterstitial(main, main.getString(R.string.ad_colony_uid), main.getString(R.string.ad_colony_zone_id))
        // Counting through this listener lets roll check the callback whether or not a dialog
        // opened.
        ads.dismissListener = object : AdColonyInterstitial.DismissListener {
            override fun onDismissed() { dismissed++ }
        }
    }

    @After
    fun tearDown() = freshInstall()

    /** One showAd: the dismiss callback runs once; returns the house-ad dialog if one opened. */
    private fun roll(): AdsDialogFragment? {
        val before = dismissed
        ads.showAd()
        // Runs the queued main-thread work, so that any posted callback or dialog has taken effect
        // before the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(before + 1, dismissed)
        return main.supportFragmentManager.fragments.filterIsInstance<AdsDialogFragment>().firstOrNull()
    }

    /** Rolls until the house-ad dialog opens. */
    private fun houseAd(): AdsDialogFragment {
        // The return inside repeat leaves houseAd as soon as a dialog appears. Three hundred rolls
        // without one fails.
        repeat(300) { roll()?.let { return it } }
        throw AssertionError("no house ad in 300 rolls")
    }

    @Test
    fun showAdRunsTheDismissCallbackAndSometimesOpensTheHouseAd() {
        var without = 0
        var with = 0
        repeat(300) {
            val dialog = roll()
            // The opened dialog is dismissed and the looper is run, so the next roll's lookup does
            // not find this dialog again.
            if (dialog == null) without++ else { with++; dialog.dismiss(); ShadowLooper.idleMainLooper() }
            // Passes as soon as both outcomes have occurred; three hundred rolls without both
            // fails.
            if (without > 0 && with > 0) return
        }
        throw AssertionError("outcomes seen: without dialog $without, with dialog $with")
    }

    @Test
    fun houseAdShowsAnAppAdOrThePremiumOfferAndCancelPicksAgain() {
        val seen = mutableSetOf<String>()
        repeat(100) {
            val dialog = houseAd()
            val view = dialog.requireView()
            val title = view.findViewById<TextView>(R.id.appTitle).text.toString()
            val button = view.findViewById<Button>(R.id.downloadAppButton)
            // Every dialog must show a description, whichever kind it is.
            assertTrue(view.findViewById<TextView>(R.id.appDescription).text.isNotEmpty())
            button.performClick()
            val started = shadowOf(main).nextStartedActivity
            // A title found in the map means an app ad. Its logo must come from the matching
            // drawable, and the button must start a view intent on a store page. Any other title
            // is the premium offer.
            if (title in logos) {
                seen += "app"
                val logo = view.findViewById<ImageView>(R.id.appLogo).drawable
                assertEquals(logos[title], shadowOf(logo).createdFromResId)
                assertEquals(Intent.ACTION_VIEW, started.action)
                assertTrue(started.dataString!!.startsWith("https://play.google.com/store/apps/"))
            } else {
                seen += "premium"
                assertEquals("Get Premium", button.text.toString())
                // The intent is followed to the upgrade screen, and the label of its lifetime
                // button is checked there.
                assertEquals("Lifetime for -", followToUpgrade(started).lifetimeButton.text.toString())
            }
            // Cancelling (back) re-arms the pick; without it the same ad would come back every time.
            dialog.dialog!!.cancel()
            ShadowLooper.idleMainLooper()
            // Stops once both kinds have been seen; one hundred dialogs without both fails.
            if (seen.size == 2) return
        }
        throw AssertionError("only seen: $seen")
    }
}
