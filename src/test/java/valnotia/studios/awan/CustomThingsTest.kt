/*
 * Drives the NorroVo screen of custom things under Robolectric: adding, editing and swipe-deleting
 * as a premium user, the premium offer for a free user, and selection mode with mark all, unmark
 * all and delete selected. Tests open the screen from MainActivity and, where needed, seed rows
 * straight into the thing cache DAO. They check the row texts, toasts, menu items and the unsynced
 * rows left in the DAO. The add and edit dialog is an AddCustomThingFragment found on the screen's
 * fragment manager. Swipes are sent as real touch events, so ItemTouchHelper handles them the way
 * it handles a finger. freshInstall runs before and after each test.
 */
package valnotia.studios.awan

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.norrovo.AddCustomThingFragment
import app.ui.premium.PremiumVersionFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import valnotia.studios.awan.database.room.database.MainDatabase
import valnotia.studios.awan.database.room.thing.Thing
import valnotia.studios.awan.ui.main.MainActivity
import valnotia.studios.awan.ui.norrovo.NorroVo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CustomThingsTest {
    /**
     * Fetched from the app's database each time it is read.
     */
    private val dao get() = MainDatabase.getInstance(RuntimeEnvironment.getApplication()).thingCacheDao()

    @Before fun setUp() = freshInstall()
    @After fun tearDown() = freshInstall()

    /**
     * Opens NorroVo from the given main screen's menu, then waits until both its menu and the list
     * data exist.
     */
    private fun open(main: MainActivity = startMain().get()) = main.open(R.id.norroVoButton, NorroVo::class.java)
        .also { s -> waitUntil { s.menu != null && s.viewModel.things.value != null } }
    private val NorroVo.list get() = norroVoRecycler
    /**
     * The display text of each row, in adapter order.
     */
    private fun NorroVo.texts() = (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.customThingDisplay).text.toString() }
    /**
     * Visibility of delete selected, mark all and unmark all, in that order.
     */
    private fun NorroVo.menuShows() = menu.shown(R.id.deleteSelected, R.id.markAll, R.id.unMarkAll)
    private fun NorroVo.click(item: Int) {
        shadowOf(this).clickMenuItem(item)
        // Pending fragment work runs first, so anything the menu action queued is attached before
        // the wait.
        supportFragmentManager.executePendingTransactions()
        waitUntil { settled() }
    }

    /** The add / edit dialog on screen: its input and its button. */
    private fun NorroVo.dialog(): Pair<EditText, TextView> {
        // Runs pending transactions so a dialog that was just requested is attached.
        supportFragmentManager.executePendingTransactions()
        // single fails the test if no dialog or more than one is on screen.
        val view = supportFragmentManager.fragments.filterIsInstance<AddCustomThingFragment>().single().requireView()
        return view.findViewById<EditText>(R.id.newThingInput) to view.findViewById(R.id.addCustomThingButton)
    }

    private fun NorroVo.save(text: String) {
        val (input, button) = dialog()
        input.setText(text)
        button.performClick()
    }

    /** A finger drags the row most of the way left, as ItemTouchHelper expects a swipe. */
    private fun RecyclerView.swipeLeft(position: Int) {
        // Vertical middle of the row, kept for every event.
        val y = row(position).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        // Down at 90% of the width, ten moves of 8% each ending at 10%, then up at 10%. That is an
        // 80% leftward drag over 220 ms.
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0))
        for (i in 1..10) dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, width * (0.9f - 0.08f * i), y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, width * 0.1f, y, 0))
        // A second of looper time lets the timed work queued by the swipe run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Draws the list as a frame would: ItemTouchHelper moves the swiped row while drawing. */
    private fun RecyclerView.drawn(position: Int) = also { draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))) }.row(position)

    @Test
    fun addsEditsAndSwipeDeletesACustomThing() {
        val screen = open(buyPremium())
        // An empty list shows nothingFoundLayout.
        assertEquals(View.VISIBLE, screen.nothingFoundLayout.visibility)
        screen.findViewById<View>(R.id.addCustomThingButton).performClick()
        screen.save("Walk the dog")
        waitUntil { screen.texts() == listOf("Walk the dog") }
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, screen.nothingFoundLayout.visibility)

        // Tapping a row reopens the dialog with its text filled in and the button reading Update.
        screen.list.row(0).performClick()
        val (input, button) = screen.dialog()
        assertEquals("Walk the dog", input.text.toString())
        assertEquals("Update", button.text.toString())
        screen.save("Walk the cat")
        waitUntil { screen.texts() == listOf("Walk the cat") }
        // The edit replaces the row instead of adding one, both on screen and in the DAO.
        assertEquals(listOf("Walk the cat"), dao.getUnsynced().await().map { it.description })

        screen.list.swipeLeft(0)
        // Yes in the confirm deletes the row, which also empties the DAO.
        confirm("Do you want to delete this forever ?").answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Deleted successfully" && screen.settled() }
        waitUntil { screen.list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, screen.nothingFoundLayout.visibility)
        assertTrue(dao.getUnsynced().await().isEmpty())
    }

    @Test
    fun blankInputRefusedNewRowScrolledToSwipeNoOrBackRestores() {
        // Twenty rows are seeded directly, so the list is long before the new row is added.
        runBlocking { for (n in 1..20) dao.insert(Thing(0, 0, "Custom $n", false, false)) }
        val screen = open(buyPremium())
        waitUntil { screen.list.adapter!!.itemCount == 20 }

        screen.findViewById<View>(R.id.addCustomThingButton).performClick()
        // Spaces alone are refused like an empty field.
        screen.save("   ")
        assertEquals("Please fill out all the fields", ShadowToast.getTextOfLatestToast())
        screen.save("Custom 21")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Saved successfully" && screen.list.adapter!!.itemCount == 21 }
        // Two seconds of looper time let the list scroll. A last visible position of 20 means the
        // new 21st row is in view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(20, (screen.list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())

        // Two ways of saying no, each run in turn: the negative button and a back press.
        for (answer in listOf<(AlertDialog) -> Unit>({ it.answer(DialogInterface.BUTTON_NEGATIVE) }, { it.onBackPressed() })) {
            screen.list.swipeLeft(20)
            // While the confirm is up, the swiped row is still drawn shifted left.
            assertTrue(screen.list.drawn(20).translationX < 0)
            answer(confirm("Do you want to delete this forever ?"))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // After either answer, the row is drawn back in place with its text unchanged.
            assertEquals(0f, screen.list.drawn(20).translationX)
            assertEquals("Custom 21", screen.list.row(20).findViewById<TextView>(R.id.customThingDisplay).text.toString())
        }
        // All 21 rows remain stored.
        assertEquals(21, dao.getUnsynced().await().size)
    }

    @Test
    fun addButtonOffersPremiumToAFreeUser() {
        val screen = open()
        // For a free user, the add button opens the premium offer and no add dialog.
        screen.addCustomThingButton.performClick()
        screen.supportFragmentManager.executePendingTransactions()
        assertTrue(screen.supportFragmentManager.fragments.none { it is AddCustomThingFragment })
        val offer = screen.supportFragmentManager.fragments.filterIsInstance<PremiumVersionFragment>().single().requireView()
        assertEquals("Adding custom things is for premium users only.", offer.findViewById<TextView>(R.id.description).text.toString())
        // The lifetime button leads to the upgrade screen, and nothing is stored.
        offer.findViewById<View>(R.id.lifetimeButton).performClick()
        followToUpgrade(shadowOf(screen).nextStartedActivity)
        assertTrue(dao.getUnsynced().await().isEmpty())
    }

    @Test
    fun selectionModeMarksUnmarksAndDeletes() {
        runBlocking { for (n in 1..3) dao.insert(Thing(0, 0, "Custom $n", false, false)) }
        val screen = open()
        waitUntil { screen.list.adapter!!.itemCount == 3 }
        // All three selection items are hidden outside selection mode.
        assertEquals(listOf(false, false, false), screen.menuShows())

        // A long click enters selection mode with that row checked, hides the add button and shows
        // every selection item.
        screen.list.row(0).performLongClick()
        waitUntil { screen.settled() && screen.list.checks() == listOf(true, false, false) }
        assertEquals(View.GONE, screen.addCustomThingButton.visibility)
        assertEquals(listOf(true, true, true), screen.menuShows())
        screen.click(R.id.markAll)
        assertEquals(listOf(true, true, true), screen.list.checks())
        // With every row marked, mark all hides. With none marked, unmark all hides and delete
        // selected also hides.
        assertEquals(listOf(true, false, true), screen.menuShows())
        screen.click(R.id.unMarkAll)
        assertEquals(listOf(false, false, false), screen.list.checks())
        assertEquals(listOf(false, true, false), screen.menuShows())

        // Tapping rows in selection mode checks them, here the first and the third.
        screen.list.row(0).performClick()
        screen.list.row(2).performClick()
        screen.click(R.id.deleteSelected)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Deleted successfully" && screen.settled() && screen.texts() == listOf("Custom 2") }
        // Deleting ends selection mode, brings back the add button and hides the selection items.
        assertTrue(!screen.recyclerAdapter.isSelectModeOn())
        assertEquals(View.VISIBLE, screen.addCustomThingButton.visibility)
        assertEquals(listOf(false, false, false), screen.menuShows())
        assertEquals(listOf("Custom 2"), dao.getUnsynced().await().map { it.description })
    }
}
