/*
 * Drives the things tab of MainActivity on a fresh, non-premium install: showing more things,
 * starting one with Do, finishing it through a confirm dialog, and cancelling it. Top-level
 * helpers start the activity and wait for the first thing, read the shown text and button
 * visibility, and check and answer the latest AlertDialog. finishShownThing chains Do, Finish and
 * Yes. The id of the thing in progress is read from the current_doing_thing preference, where 0
 * means none.
 */
package valnotia.studios.awan

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.repository.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import valnotia.studios.awan.database.room.database.MainDatabase
import valnotia.studios.awan.database.room.thing.Thing
import valnotia.studios.awan.ui.main.MainActivity

/** The things tab as MainActivity shows it on a fresh, non-premium install. */
fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup()
    .also { c -> waitUntil { c.get().shown().text.isNotEmpty() } }

/**
 * This TextView holds the thing's description, and while it is empty no thing has loaded yet.
 */
fun MainActivity.shown(): TextView = findViewById(R.id.thingsToDoDisplay)

fun MainActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

/** The confirm dialog that DialogHelper shows last, after checking its question. */
fun confirm(question: String): AlertDialog {
    // This takes the dialog shown most recently, so it must be called right after the click that
    // opens the expected dialog.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    assertTrue(dialog.isShowing)
    assertEquals(question, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    return dialog
}

/**
 * Waiting until the dialog is gone makes the next step see the state after the button's handler
 * has run.
 */
fun AlertDialog.answer(which: Int) { getButton(which).performClick(); waitUntil { !isShowing } }

/** "Do" then "Finish" and "Yes" on the thing shown; returns its description. */
fun MainActivity.finishShownThing(): String {
    val description = shown().text.toString()
    findViewById<View>(R.id.doThing).performClick()
    waitUntil { visible(R.id.finishThing) }
    findViewById<View>(R.id.finishThing).performClick()
    confirm("Do you want to mark this current thing as finished ?").answer(DialogInterface.BUTTON_POSITIVE)
    // The done indicator reaching full alpha shows that the finish has been applied.
    waitUntil { findViewById<View>(R.id.doneIndicator).alpha == 1f }
    return description
}

@RunWith(RobolectricTestRunner::class)
class ThingsTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val doing get() = AppPreferences(app).sharedPreferences.getLong("current_doing_thing", 0L)

    @Before fun setUp() = freshInstall()
    @After fun tearDown() = freshInstall()

    /**
     * All rows are read only once twelve are present, so seeding is known to be complete.
     */
    private fun things(): List<Thing> = MainDatabase.getInstance(app).thingCacheDao().getAll().await { it.size == 12 }

    @Test
    fun showsMoreDoesAndFinishesNonPremiumThings() {
        val free = things().filter { !it.isPremium }.map { it.description }.toSet()
        var controller = startMain()
        var main = controller.get()
        val seen = mutableListOf(main.shown().text.toString())
        // Clicks More until three different things have been seen, and stops after 30 texts if the
        // same things keep repeating.
        while (seen.toSet().size < 3 && seen.size < 30) {
            main.findViewById<View>(R.id.moreThings).performClick()
            // More can show the same thing again, so a two-second timeout is caught instead of
            // failing the test, and the repeated text is still recorded.
            runCatching { waitUntil(2) { main.shown().text.toString() != seen.last() } }
            seen += main.shown().text.toString()
        }
        // Every thing shown must be one that is not premium, and the failure message lists
        // everything that was seen.
        assertTrue(seen.toString(), free.containsAll(seen))
        assertTrue(main.visible(R.id.doThing) && !main.visible(R.id.finishThing))

        main.findViewById<View>(R.id.doThing).performClick()
        waitUntil { main.visible(R.id.finishThing) }
        assertTrue(!main.visible(R.id.doThing))
        val current = main.shown().text.toString()
        // Do stores the shown thing's row id as the thing in progress.
        assertEquals(things().single { it.description == current }.id, doing)

        // Destroying and rebuilding the activity shows that the thing in progress comes back from
        // storage, with Finish still shown in place of Do.
        controller.pause().stop().destroy()
        controller = startMain()
        main = controller.get()
        assertEquals(current, main.shown().text.toString())
        assertTrue(main.visible(R.id.finishThing) && !main.visible(R.id.doThing))

        main.findViewById<View>(R.id.finishThing).performClick()
        confirm("Do you want to mark this current thing as finished ?").answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { main.findViewById<View>(R.id.doneIndicator).alpha == 1f }
        assertEquals("You have finished a thing", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(current), MainDatabase.getInstance(app).thingCacheDao().getDone().await { it.isNotEmpty() }.map { it.description })
        // Finishing resets the thing in progress to 0 and brings the Do button back.
        assertEquals(0L, doing)
        assertTrue(main.visible(R.id.doThing) && !main.visible(R.id.finishThing))
    }

    @Test
    fun moreWhileDoingAsksAndOnlyYesDropsTheThing() {
        val main = startMain().get()
        main.findViewById<View>(R.id.doThing).performClick()
        waitUntil { main.visible(R.id.finishThing) }
        val current = main.shown().text.toString()
        val id = doing
        // Both No and back must leave the thing in progress untouched.
        for (answer in listOf<(AlertDialog) -> Unit>({ it.answer(DialogInterface.BUTTON_NEGATIVE) }, { it.onBackPressed() })) {
            main.findViewById<View>(R.id.moreThings).performClick()
            answer(confirm("Do you want to cancel doing the current one ?"))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(current, main.shown().text.toString())
            assertEquals(id, doing)
            assertTrue(main.visible(R.id.finishThing) && !main.visible(R.id.doThing))
        }
        main.findViewById<View>(R.id.finishThing).performClick()
        confirm("Do you want to mark this current thing as finished ?").answer(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(id, doing)
        assertTrue(main.visible(R.id.finishThing))

        main.findViewById<View>(R.id.moreThings).performClick()
        // Only Yes drops the thing: Do returns, the stored id goes to 0 and nothing is counted as
        // done.
        confirm("Do you want to cancel doing the current one ?").answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { main.visible(R.id.doThing) }
        assertEquals(0L, doing)
        assertTrue(!main.visible(R.id.finishThing))
        assertTrue(MainDatabase.getInstance(app).thingCacheDao().getDone().await().isEmpty())
    }
}
