/*
 * Tests the premium upgrade path under Robolectric: opening UpgradePremiumActivity from the drawer
 * item or from the premium-only dialog, its perk rows and price labels, the error toast for
 * purchases that fail, and a purchase that stores is_premium and hides the drawer item after the
 * restart. followToUpgrade turns the intent that an activity started into a built upgrade screen,
 * so each entry point is tested the way the user reaches it. Every test starts and ends with
 * freshInstall, and the stored flag is read straight from the the_app preferences.
 */
package valnotia.studios.awan

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.premium.PremiumVersionFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import valnotia.studios.awan.ui.main.MainActivity
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity

/**
 * Every failing purchase path must show this exact toast text: both the clicks with no products
 * and the store answers that reject the purchase.
 */
private const val ERROR = "Error occured while purchasing. Contact us if error persist"

/** Starts the activity that was started (it must be UpgradePremiumActivity). */
fun followToUpgrade(started: Intent): UpgradePremiumActivity {
    // The intent's target is checked before the activity is built. A drawer item or dialog button
    // that starts a different activity then fails here with a class-name mismatch rather than at a
    // later view lookup.
    assertEquals(UpgradePremiumActivity::class.java.name, started.component!!.className)
    return Robolectric.buildActivity(UpgradePremiumActivity::class.java, started).setup().get()
}

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    @Before
    fun setUp() = freshInstall()

    @After
    fun tearDown() = freshInstall()

    /**
     * Reads is_premium from the private preferences file named the_app, with false as the default,
     * so a file that was never written counts as free.
     */
    private fun premiumStored() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("the_app", Context.MODE_PRIVATE).getBoolean("is_premium", false)

    private fun upgradeScreen() = Robolectric.buildActivity(UpgradePremiumActivity::class.java).setup().get()

    @Test
    @Config(qualifiers = "h1000dp")
    fun drawerItemOpensUpgradeScreenWithPerksAndPrices() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.upgradePremium, 0)
        val screen = followToUpgrade(shadowOf(main).nextStartedActivity)

        ShadowLooper.idleMainLooper()
        val perks = screen.findViewById<RecyclerView>(R.id.perksRecyclerView)
        val circles = listOf(R.drawable.list_circle_1, R.drawable.list_circle_2, R.drawable.list_circle_3,
            R.drawable.list_circle_4, R.drawable.list_circle_5, R.drawable.list_circle_6)
        assertEquals(6, perks.childCount)
        val texts = (0 until 6).map { i ->
            val row = perks.getChildAt(i)
            // Row i must use circle drawable i, checked through the resource id that its
            // background was created from.
            assertEquals(circles[i], shadowOf(row.findViewById<View>(R.id.circleLayout).background).createdFromResId)
            row.findViewById<TextView>(R.id.perkDescription).text.toString()
        }
        // Every row needs a description that is not empty, and no two may repeat, giving six
        // distinct texts.
        assertEquals(6, texts.filter { it.isNotEmpty() }.distinct().size)
        // The stand-in offers no products: the lifetime price is "-", monthly keeps its layout text.
        assertEquals("Lifetime for -", screen.lifetimeButton.text.toString())
        assertEquals("Monthly", screen.monthlyButton.text.toString())
    }

    @Test
    fun purchaseButtonsWithoutProductsToastTheError() {
        val screen = upgradeScreen()
        // Each button is clicked on its own after the toast log is reset, so the second check
        // cannot pass on the toast left by the first button.
        for (button in listOf(screen.lifetimeButton, screen.monthlyButton)) {
            ShadowToast.reset()
            button.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(ERROR, ShadowToast.getTextOfLatestToast())
        }
        assertFalse(premiumStored())
    }

    @Test
    fun purchaseFromTheDrawerLastsThroughTheNextStart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.upgradePremium, 0)
        val screen = followToUpgrade(shadowOf(main).nextStartedActivity)
        // The purchase starts unacknowledged, so the isAcknowledged check below shows that the app
        // acknowledged it.
        val purchase = Purchase("""{"productId":"awan_premium","purchaseToken":"t1","acknowledged":false}""", "sig")
        // buyPremium completes the purchase, follows the restart through the splash and returns
        // the MainActivity that the splash opens.
        val next = buyPremium(screen, purchase)

        assertTrue(ShadowToast.showedToast("Upgrade to premium"))
        assertTrue(screen.isFinishing)
        assertTrue(premiumStored())
        assertTrue(purchase.isAcknowledged)
        // After the restart the drawer no longer shows the upgrade item.
        assertFalse(next.findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.upgradePremium).isVisible)
    }

    @Test
    fun cancelledOrPendingPurchaseToastsTheErrorAndStaysFree() {
        val screen = upgradeScreen()
        // The store's answer when the user backs out of the payment.
        screen.viewModel.billing.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), null)
        ShadowLooper.idleMainLooper()
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // In the second failing case, a purchase with purchaseState 4 goes through the same
        // completion call that buyPremium uses, and it must also end in the error toast.
        BillingClient.completePurchase(Purchase("""{"productId":"awan_premium","purchaseState":4,"purchaseToken":"t2"}""", "sig"), "inapp")
        ShadowLooper.idleMainLooper()
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast())

        assertFalse(premiumStored())
        // Neither failure may close the upgrade screen.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun premiumOnlyDialogShowsItsDescriptionAndOpensUpgrade() {
        val main: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The dialog shows the text passed to newInstance, and its lifetime button must open the
        // upgrade screen from the host activity.
        PremiumVersionFragment.newInstance("Max radius for not premium is only 10000")
            .show(main.supportFragmentManager, "premium")
        ShadowLooper.idleMainLooper()
        val dialog = main.supportFragmentManager.findFragmentByTag("premium") as PremiumVersionFragment
        val view = dialog.requireView()

        assertEquals("Max radius for not premium is only 10000", view.findViewById<TextView>(R.id.description).text.toString())
        view.findViewById<View>(R.id.lifetimeButton).performClick()
        assertEquals("Lifetime for -", followToUpgrade(shadowOf(main).nextStartedActivity).lifetimeButton.text.toString())
    }
}
