package valnotia.studios.awan

import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.lifecycle.LiveData
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import valnotia.studios.awan.database.room.database.MainDatabase
import valnotia.studios.awan.ui.main.MainActivity
import valnotia.studios.awan.ui.splashscreen.SplashScreenActivity
import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity
import java.util.concurrent.ThreadPoolExecutor

/** Runs the paused main looper until the condition holds, while other threads work. */
fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not reached in $seconds s" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The latest value of a LiveData once it has one. */
fun <T> LiveData<T>.await(condition: (T) -> Boolean = { true }): T {
    var latest: T? = null
    val observer = androidx.lifecycle.Observer<T> { latest = it }
    observeForever(observer)
    try {
        waitUntil { latest?.let(condition) == true }
        return latest!!
    } finally {
        removeObserver(observer)
    }
}

/** Each test starts on a fresh install: forget the database that an earlier test opened. */
fun forgetDatabase() {
    val field = MainDatabase::class.java.getDeclaredField("INSTANCE")
    field.isAccessible = true
    (field.get(null) as MainDatabase?)?.close()
    field.set(null, null)
}

/**
 * Each test is a fresh install: AndroidViewModelFactory keeps the first test's Application in a
 * static, so every AndroidViewModel would read that test's preferences and database.
 */
fun forgetViewModelFactory() {
    val field = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
    field.isAccessible = true
    field.set(null, null)
}

/** Waits until Room's background queries have ended, so that forgetDatabase closes no database in use. */
fun waitForDiskIo() {
    val delegate = ArchTaskExecutor::class.java.getDeclaredField("mDefaultTaskExecutor")
    delegate.isAccessible = true
    val diskIo = DefaultTaskExecutor::class.java.getDeclaredField("mDiskIO")
    diskIo.isAccessible = true
    val pool = diskIo.get(delegate.get(ArchTaskExecutor.getInstance())) as ThreadPoolExecutor
    waitUntil { pool.activeCount == 0 && pool.queue.isEmpty() }
}

/** Waits until the things tab shows a thing: the database is open and seeded. */
fun showsThing(activity: android.app.Activity) =
    waitUntil { activity.findViewById<android.widget.TextView>(R.id.thingsToDoDisplay)?.text?.isNotEmpty() == true }

/**
 * A fresh install, for @Before and @After of every test class that starts the app: waits for
 * Room's background work, then forgets the database and the view-model factory.
 */
fun freshInstall() {
    waitForDiskIo()
    forgetDatabase()
    forgetViewModelFactory()
}

/**
 * A user buys premium as the app runs it: on the upgrade screen the store completes the purchase
 * (the billing stand-in's test call), the app starts the splash again, whose premium check (after
 * the policy, on a first start) asks the store; returns the main screen that the splash opens.
 */
fun buyPremium(
    upgrade: UpgradePremiumActivity = Robolectric.buildActivity(UpgradePremiumActivity::class.java).setup().get(),
    purchase: Purchase = Purchase("""{"productId":"awan_premium","purchaseToken":"paid","acknowledged":false}""", "sig"),
    skuType: String = "inapp",
): MainActivity {
    BillingClient.completePurchase(purchase, skuType)
    shadowOf(Looper.getMainLooper()).idle()
    val restart = shadowOf(upgrade).nextStartedActivity
    check(restart.component!!.className == SplashScreenActivity::class.java.name)
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, restart).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    splash.supportFragmentManager.findFragmentByTag("policy_dialog")?.requireView()?.run {
        findViewById<View>(R.id.agreeCheckBox).performClick()
        findViewById<View>(R.id.agreeButton).performClick()
    }
    waitUntil { splash.isFinishing }
    val next = shadowOf(splash).nextStartedActivity
    check(next.component!!.className == MainActivity::class.java.name)
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    showsThing(main)
    return main
}
