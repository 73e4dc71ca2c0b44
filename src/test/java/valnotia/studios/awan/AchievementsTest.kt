/*
 * Robolectric tests of the achievements screen, which is opened from the main screen's options
 * menu. Helpers click a menu item and start the activity it asked for, read row views and
 * checkboxes, report menu item visibility, and detect when no waiting dialog is left. Each test
 * starts and ends on a fresh install and gets done things into the list. It then drives selection
 * mode with long presses and clicks, and after each step checks the list, the empty view, the
 * three menu items and the stored done things. Checks poll with waitUntil because the screen
 * changes through observers and dialogs.
 */
package valnotia.studios.awan

import android.app.Activity
import android.content.DialogInterface
import android.view.Menu
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.interstitial.helper.WaitingDialogFragment
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import valnotia.studios.awan.database.room.database.MainDatabase
import valnotia.studios.awan.ui.achievements.Achievements
import valnotia.studios.awan.ui.main.MainActivity

/** Clicks an options item of MainActivity's things tab and starts the screen it asks for. */
fun <A : Activity> MainActivity.open(item: Int, screen: Class<A>): A {
    // The item can become visible only once the main screen's menu is built, so the click waits
    // for it. The started intent is checked and then used to build and set up the target activity.
    waitUntil { menu?.findItem(item)?.isVisible == true }
    shadowOf(this).clickMenuItem(item)
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(screen.name, intent.component!!.className)
    return Robolectric.buildActivity(screen, intent).setup().get()
}

fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView
/**
 * Maps each row to the checked state of a visible checkbox, or to null when the checkbox is
 * hidden, so null marks rows outside selection mode. Every row needs a bound view holder, or !!
 * throws.
 */
fun RecyclerView.checks() = (0 until adapter!!.itemCount).map { row(it).findViewById<CheckBox>(R.id.listSelectItemCheckBoc) }
    .map { if (it.visibility == View.VISIBLE) it.isChecked else null }
/**
 * Returns visibility in the order the ids are given; findItem must find each one.
 */
fun Menu.shown(vararg ids: Int) = ids.map { findItem(it).isVisible }
/** Waits until no waiting dialog ("Entering selection mode", "Marking all", ...) is left. */
fun FragmentActivity.settled() = supportFragmentManager.fragments.none { it is WaitingDialogFragment }

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {
    /**
     * A getter rather than a stored value, so each use asks getInstance again.
     */
    private val dao get() = MainDatabase.getInstance(RuntimeEnvironment.getApplication()).thingCacheDao()

    /**
     * Cleaning both before and after keeps each test clear of data left by another.
     */
    @Before fun setUp() = freshInstall()
    @After fun tearDown() = freshInstall()

    private val Achievements.list get() = achievementRecycler
    /**
     * Always in the order notDone, markAll, unMarkAll.
     */
    private fun Achievements.menuShows() = menu.shown(R.id.notDone, R.id.markAll, R.id.unMarkAll)
    /**
     * Each menu action shows a waiting dialog. Pending transactions are run so that the dialog is
     * actually added before the wait for it to go away.
     */
    private fun Achievements.click(item: Int) {
        shadowOf(this).clickMenuItem(item)
        supportFragmentManager.executePendingTransactions()
        waitUntil { settled() }
    }

    /**
     * A finished thing shows with its text and no menu items. A long press enters selection with
     * all three items shown, and confirming notDone clears the done flag, empties the list and
     * leaves selection mode.
     */
    @Test
    fun finishedThingIsListedAndMarkedNotDoneFromSelection() {
        val main = startMain().get()
        val done = main.finishShownThing()
        val screen = main.open(R.id.achievementsButton, Achievements::class.java)
        waitUntil { screen.list.adapter!!.itemCount == 1 && screen.menu != null }
        assertEquals(done, screen.list.row(0).findViewById<TextView>(R.id.achievementDisplay).text.toString())
        assertEquals(View.GONE, screen.nothingFoundLayout.visibility)
        assertEquals(listOf(false, false, false), screen.menuShows())

        screen.list.row(0).performLongClick()
        // With one row out of one checked, all three items show. In the three-row case below, a
        // full selection hides markAll instead.
        waitUntil { screen.settled() && screen.menuShows() == listOf(true, true, true) }
        assertEquals(listOf(true), screen.list.checks())

        shadowOf(screen).clickMenuItem(R.id.notDone)
        // The prompt carries the count of checked rows, and the positive answer applies the
        // change.
        confirm("Do you want to mark 1 item(s) as not yet finish ?").answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Successfully marked as not yet finish" && screen.settled() }
        assertEquals(0, screen.list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.nothingFoundLayout.visibility)
        assertTrue(!screen.recyclerAdapter.isSelectModeOn())
        assertEquals(listOf(false, false, false), screen.menuShows())
        // The change is checked in the database as well, not only in the list.
        assertTrue(dao.getDone().await().isEmpty())
    }

    @Test
    fun emptyThenListedSelectionCountsMenuConfirmAndBack() {
        val screen = startMain().get().open(R.id.achievementsButton, Achievements::class.java)
        // Starting main stores the twelve things; the await predicate waits until all twelve are
        // there.
        val things = dao.getAll().await { it.size == 12 }
        waitUntil { screen.menu != null }
        assertEquals(View.VISIBLE, screen.nothingFoundLayout.visibility)
        assertEquals(0, screen.list.adapter!!.itemCount)

        // The three rows are marked done directly through the DAO, so they can only reach the
        // screen through its observer.
        runBlocking { things.take(3).forEach { dao.replace(it.apply { isDone = true }) } }
        waitUntil { screen.list.adapter!!.itemCount == 3 }
        assertEquals(View.GONE, screen.nothingFoundLayout.visibility)

        screen.list.row(0).performLongClick()
        // A long press enters selection and checks only the pressed row. With one of three
        // checked, all three items show.
        waitUntil { screen.settled() && screen.list.checks() == listOf(true, false, false) }
        assertEquals(listOf(true, true, true), screen.menuShows())
        // In selection mode a click toggles a row. Once all three are checked, markAll is hidden.
        screen.list.row(1).performClick()
        screen.list.row(2).performClick()
        assertEquals(listOf(true, true, true), screen.list.checks())
        assertEquals(listOf(true, false, true), screen.menuShows())
        // Unchecking row 2 returns to a partial selection, so all three items show again.
        screen.list.row(2).performClick()
        assertEquals(listOf(true, true, true), screen.menuShows())

        // unMarkAll clears every box but stays in selection mode. The boxes stay visible, and only
        // markAll shows.
        screen.click(R.id.unMarkAll)
        assertEquals(listOf(false, false, false), screen.list.checks())
        assertEquals(listOf(false, true, false), screen.menuShows())
        screen.click(R.id.markAll)
        assertEquals(listOf(true, true, true), screen.list.checks())
        assertEquals(listOf(true, false, true), screen.menuShows())

        // Answering No and leaving the prompt with back must each change nothing: the rows stay
        // listed and checked, and three things stay done.
        for (answer in listOf<(androidx.appcompat.app.AlertDialog) -> Unit>({ it.answer(DialogInterface.BUTTON_NEGATIVE) }, { it.onBackPressed() })) {
            shadowOf(screen).clickMenuItem(R.id.notDone)
            answer(confirm("Do you want to mark 3 item(s) as not yet finish ?"))
            waitUntil { screen.settled() }
            assertEquals(3, screen.list.adapter!!.itemCount)
            assertEquals(listOf(true, true, true), screen.list.checks())
        }
        assertEquals(3, dao.getDone().await().size)

        // The first back only leaves selection mode and hides the checkboxes. The second back
        // closes the screen.
        screen.onBackPressed()
        waitUntil { screen.settled() && screen.list.checks() == listOf(null, null, null) }
        assertEquals(listOf(false, false, false), screen.menuShows())
        assertTrue(!screen.isFinishing)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
