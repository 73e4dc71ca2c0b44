/*
 * Covers the privacy-policy dialog that SplashScreenActivity shows on a first start and where each
 * answer leads. Agreeing with the box ticked stores is_policy_accepted and opens MainActivity with
 * its things fragment. Agreeing without the tick only shows a toast, and disagreeing finishes the
 * splash with no next screen. A later start skips the dialog. Every test begins and ends with
 * freshInstall, reads stored values through AppPreferences and finds the dialog by its
 * policy_dialog tag after idling the main looper.
 */
package valnotia.studios.awan

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.repository.AppPreferences
import app.ui.thing.ThingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import valnotia.studios.awan.ui.main.MainActivity
import valnotia.studios.awan.ui.splashscreen.SplashScreenActivity

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * This is a getter, so each read builds AppPreferences on the current test's Application
     * rather than on one kept from an earlier test.
     */
    private val stored get() = AppPreferences(RuntimeEnvironment.getApplication()).sharedPreferences

    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() = freshInstall()

    /**
     * On the paused looper this runs only the tasks that are already due, and delayed ones stay
     * queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startSplash(): SplashScreenActivity {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle()
        return splash
    }

    private fun policyDialog(splash: SplashScreenActivity) =
        splash.supportFragmentManager.findFragmentByTag("policy_dialog") as DialogFragment?

    private fun click(dialog: DialogFragment, id: Int) = dialog.requireView().findViewById<TextView>(id)!!.performClick()

    /** Waits for the splash to finish and returns the activity it started. */
    private fun nextScreen(splash: SplashScreenActivity): Intent {
        // The splash finishes only after a delay, so this keeps running the looper in real time
        // for up to five seconds before it reads the started intent.
        waitUntil(5) { splash.isFinishing }
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun firstStartAgreeChecksPremiumThenOpensMainScreen() {
        val splash = startSplash()
        val dialog = policyDialog(splash)!!
        // The dialog cannot be cancelled with back or an outside touch, so only its buttons close
        // it.
        assertFalse(dialog.isCancelable)
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.policyText)!!.text.isNotEmpty())

        click(dialog, R.id.agreeCheckBox)
        // The time is taken between the tick and the agree click, so the 900 ms check below
        // measures from the agree click to the moment the splash finishes.
        val agreed = System.currentTimeMillis()
        click(dialog, R.id.agreeButton)
        assertTrue(stored.getBoolean("is_policy_accepted", false))
        // With true as the default, this passes only if the premium check that runs after agreeing
        // wrote false.
        assertFalse(stored.getBoolean("is_premium", true))
        idle()
        assertNull(policyDialog(splash))

        val next = nextScreen(splash)
        assertTrue(System.currentTimeMillis() - agreed >= 900)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragmentView) is ThingsFragment)
        showsThing(main)
    }

    @Test
    fun agreeWithoutTickToastsAndKeepsDialog() {
        val splash = startSplash()
        click(policyDialog(splash)!!, R.id.agreeButton)
        idle()
        assertEquals("Please tick the checkbox", ShadowToast.getTextOfLatestToast())
        // Checking dialog!!.isShowing proves that the dialog is still on screen, not merely still
        // attached.
        assertTrue(policyDialog(splash)!!.dialog!!.isShowing)
        assertFalse(stored.contains("is_policy_accepted"))
        assertFalse(splash.isFinishing)
    }

    @Test
    fun disagreeClosesTheApp() {
        val splash = startSplash()
        click(policyDialog(splash)!!, R.id.disagreeButton)
        idle()
        assertEquals("You don't accept our terms. Bye.", ShadowToast.getTextOfLatestToast())
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(stored.contains("is_policy_accepted"))
    }

    @Test
    fun laterStartShowsNoDialogAndOpensMainScreen() {
        val first = startSplash()
        val dialog = policyDialog(first)!!
        click(dialog, R.id.agreeCheckBox)
        click(dialog, R.id.agreeButton)
        nextScreen(first)

        val later = startSplash()
        // The earlier agreement is remembered, so the second splash shows no dialog.
        assertNull(policyDialog(later))
        assertEquals(MainActivity::class.java.name, nextScreen(later).component!!.className)
        assertFalse(stored.getBoolean("is_premium", true))
    }
}
