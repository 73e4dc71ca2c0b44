/*
 * Checks MainActivity's tabs, options menu, drawer, location permission flow and back handling
 * under Robolectric. Each test gets a fresh activity from start(), which also passes it to
 * showsThing. The main looper runs after every action, so results can be asserted at once. Menu
 * and drawer choices are read back as the next started intent. The permission request is answered
 * with a result intent that carries the asked names and their results, the way the system returns
 * them. Drawer and back tests move time forward through the looper, because no frames are drawn.
 */
package valnotia.studios.awan

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import app.adventure.AdventureFragment
import app.maptype.dialog.MapTypeDialog
import app.ui.thing.ThingsFragment
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.time.Duration
import valnotia.studios.awan.ui.achievements.Achievements
import valnotia.studios.awan.ui.main.MainActivity
import valnotia.studios.awan.ui.norrovo.NorroVo
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Read on each use, so it is the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() = freshInstall()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        showsThing(main)
        return main
    }

    /**
     * The fragment currently in the fragmentView container.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragmentView)

    /**
     * The visible items among the three options, in this fixed order.
     */
    private fun MainActivity.visibleItems() =
        listOf(R.id.changeMapType, R.id.norroVoButton, R.id.achievementsButton).filter { menu.findItem(it).isVisible }

    private fun MainActivity.selectTab(position: Int) {
        tabLayout.getTabAt(position)!!.view.performClick()
        idle()
    }

    private fun MainActivity.chooseOption(id: Int): Intent? {
        // performIdentifierAction runs the item as a tap would.
        menu.performIdentifierAction(id, 0)
        idle()
        // Null when the option starts no activity, as with map type.
        return shadowOf(this).nextStartedActivity
    }

    private fun MainActivity.drawerItem(id: Int): Intent {
        findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(id, 0)
        idle()
        return shadowOf(this).nextStartedActivity
    }

    /** Delivers the user's answer to the permission dialog the way the system does. */
    private fun MainActivity.answer(dialog: Intent, asked: Array<String>, vararg results: Int) {
        // The permission dialog arrives as an activity started for a result. This delivers its
        // answer with the asked names and one result for each name.
        shadowOf(this).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        idle()
    }

    @Test
    fun tabsAndOptionsMenu() {
        val main = start()
        // The first tab shows things and offers NorroVo and Achievements, but not map type.
        assertEquals(0, main.tabLayout.selectedTabPosition)
        assertTrue(main.shown() is ThingsFragment)
        assertEquals(listOf(R.id.norroVoButton, R.id.achievementsButton), main.visibleItems())
        assertEquals(NorroVo::class.java.name, main.chooseOption(R.id.norroVoButton)!!.component!!.className)
        assertEquals(Achievements::class.java.name, main.chooseOption(R.id.achievementsButton)!!.component!!.className)

        // Permissions are granted before switching, so tab 1 opens at once and the menu changes to
        // map type alone.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        main.selectTab(1)
        val adventure = main.supportFragmentManager.findFragmentByTag("tag_adventure_fragment")
        assertTrue(adventure is AdventureFragment && main.shown() === adventure)
        assertEquals(listOf(R.id.changeMapType), main.visibleItems())
        // Map type opens a dialog fragment rather than an activity.
        assertNull(main.chooseOption(R.id.changeMapType))
        assertTrue(main.supportFragmentManager.fragments.any { it is MapTypeDialog })
    }

    @Test
    fun adventureTabAsksForLocationRefusedThenGranted() {
        val main = start()
        val asked = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        main.selectTab(1)
        // Without permissions, selecting tab 1 asks for both with request code 1000 and adds no
        // adventure fragment yet.
        val request = shadowOf(main).lastRequestedPermission
        val dialog = shadowOf(main).nextStartedActivityForResult
        assertEquals(1000, request.requestCode)
        assertArrayEquals(asked, request.requestedPermissions)
        assertNull(main.supportFragmentManager.findFragmentByTag("tag_adventure_fragment"))

        // Denying both returns the user to tab 0 with its menu.
        main.answer(dialog.intent, asked, PERMISSION_DENIED, PERMISSION_DENIED)
        assertEquals(0, main.tabLayout.selectedTabPosition)
        assertTrue(main.shown() is ThingsFragment)
        assertEquals(listOf(R.id.norroVoButton, R.id.achievementsButton), main.visibleItems())

        // Approximate location alone, or an interrupted request with no results, is refused too.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION)
        // Coarse alone, and an empty answer, each fall back to tab 0. No further request is
        // started after either one.
        for ((names, results) in listOf(asked to intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED), arrayOf<String>() to intArrayOf())) {
            main.selectTab(1)
            main.answer(shadowOf(main).nextStartedActivityForResult.intent, names, *results)
            assertEquals(0, main.tabLayout.selectedTabPosition)
            assertTrue(main.shown() is ThingsFragment)
            assertNull(shadowOf(main).nextStartedActivityForResult)
        }

        main.selectTab(1)
        // The grant is set in the shadow as well as in the answer, so the activity finds both
        // permissions held.
        shadowOf(app).grantPermissions(*asked)
        main.answer(shadowOf(main).nextStartedActivityForResult.intent, asked, PERMISSION_GRANTED, PERMISSION_GRANTED)
        // Granting both switches to the adventure fragment on tab 1.
        assertTrue(main.shown() is AdventureFragment)
        assertEquals(1, main.tabLayout.selectedTabPosition)
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        val main = start()
        // Contact us sends an email to the support address, with the app name as the subject.
        val contact = main.drawerItem(R.id.contactUs)
        assertEquals(Intent.ACTION_SEND, contact.action)
        assertArrayEquals(arrayOf(app.getString(R.string.supportEmail)), contact.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(app.getString(R.string.app_name), contact.getStringExtra(Intent.EXTRA_SUBJECT))
        // Policy, rate us (the partial store link followed by the package name) and other apps
        // each open a view intent on their link.
        val links = mapOf(
            R.id.policy to app.getString(R.string.policyLink),
            R.id.rateUs to app.getString(R.string.rateUsPartialLink) + app.packageName,
            R.id.otherApps to app.getString(R.string.storeLink))
        for ((item, link) in links) {
            val view = main.drawerItem(item)
            assertEquals(Intent.ACTION_VIEW, view.action)
            assertEquals(Uri.parse(link), view.data)
        }
        // Upgrade is visible on a fresh install and starts UpgradePremiumActivity.
        val upgrade = main.findViewById<NavigationView>(R.id.navigationView)!!.menu.findItem(R.id.upgradePremium)
        assertTrue(upgrade.isVisible)
        assertEquals(UpgradePremiumActivity::class.java.name, main.drawerItem(R.id.upgradePremium).component!!.className)
    }

    /** Robolectric draws no frames: runs the drawer's slide as the frames' draws would. */
    private fun MainActivity.slideDrawer() = repeat(30) {
        // Thirty steps of 16 ms, about half a second, with computeScroll moving the drawer at each
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawerLayout.computeScroll()
    }

    @Test
    fun backClosesDrawerThenTwoPressesLeave() {
        val main = start()
        // The toolbar's only ImageButton is the one that opens the drawer.
        val toolbar = main.findViewById<Toolbar>(R.id.toolBar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.single { it is ImageButton }.performClick()
        main.slideDrawer()
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START))
        // With the drawer open, back only closes it and shows no toast.
        main.onBackPressed()
        main.slideDrawer()
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START))
        assertNull(ShadowToast.getTextOfLatestToast())

        // The first back press warns with a toast. A second press right after finishes the
        // activity.
        main.onBackPressed()
        idle()
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backAfterTwoSecondsCountsAsFirstPress() {
        val main = start()
        main.onBackPressed()
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
        // Waits until the view model's backPressedOnce clears. The next back press is then treated
        // as a first press again: a second toast is shown and the activity does not finish.
        waitUntil(5) { !main.viewModel.backPressedOnce }
        main.onBackPressed()
        idle()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
    }
}
