/*
 * Checks the Room things cache behind ThingRepository: seeding from assets on a fresh database,
 * syncing from a server, skipping a server version it already has, and how saveData chooses
 * between insert, replace and update. MockWebServer answers at the host and port of the
 * things_server_url string. Results are read by awaiting DAO LiveData until it reaches the
 * expected state, because seeding and sync run in the background. Setup and teardown run
 * freshInstall, and teardown shuts the server down first.
 */
package valnotia.studios.awan

import android.app.Application
import app.data.server.model.ServerThingResponse
import app.repository.AppPreferences
import app.repository.ThingRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import valnotia.studios.awan.database.room.database.MainDatabase
import valnotia.studios.awan.database.room.thing.Thing
import java.net.InetAddress
import java.net.URI
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ThingDataTest {
    private lateinit var app: Application
    private val server = MockWebServer()

    @Before
    fun setUp() {
        freshInstall()
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        server.shutdown()
        freshInstall()
    }

    private fun dao() = MainDatabase.getInstance(app).thingCacheDao()

    /**
     * Waits until getAll reports twelve rows, the number of things the assets seed.
     */
    private fun seeded() = dao().getAll().await { it.size == 12 }

    /** Serves at the address that the things_server_url setting names. */
    private fun startServer() {
        // Parsing the URI gives the host and port, so the server listens where the app sends its
        // requests.
        val url = URI(app.getString(R.string.things_server_url))
        server.start(InetAddress.getByName(url.host), url.port)
    }

    @Test
    fun freshDatabaseIsSeededFromAssets() {
        val things = seeded()
        assertTrue(things.any { it.serverId == 1L && it.description == "Read a book for an hour" })
        // Of the twelve seeded things, eight are not premium, and none starts out done.
        assertEquals(8, dao().getNonPremium().await().size)
        assertTrue(dao().getDone().await().isEmpty())
    }

    @Test
    fun syncInsertsNewThingsAndUpdatesKnownOnesKeepingDone() {
        seeded()
        // Thing 1 is marked done locally before the sync. The checks below then show that the sync
        // keeps the done flag while taking the server's description and premium flag.
        runBlocking { dao().updateDetails(1L, "Read a book for an hour", true, false) }
        startServer()
        server.enqueue(MockResponse().setBody("""{"version":"2","things":[
            {"serverId":1,"description":"Read a whole book","isDone":false,"isPremium":true},
            {"serverId":13,"description":"Learn to juggle","isDone":false,"isPremium":false}]}"""))

        // Constructing the repository starts a sync by itself; no fetch is called before the await
        // below.
        val repository = ThingRepository(app)
        // The await needs thirteen rows plus the new description, meaning the server's thing 13
        // was inserted and thing 1 was updated in place.
        val things = dao().getAll().await { list -> list.size == 13 && list.any { it.description == "Read a whole book" } }

        val updated = things.single { it.serverId == 1L }
        assertTrue(updated.isDone)
        assertTrue(updated.isPremium)
        assertTrue(things.any { it.serverId == 13L && it.description == "Learn to juggle" })
        val preferences = AppPreferences(app).sharedPreferences
        // The check time is written in the background, so the test waits for it to leave 0 before
        // it checks the stored version "2".
        waitUntil { preferences.getLong("last_save_server_thing_check", 0L) != 0L }
        assertEquals("2", preferences.getString("saved_server_thing_version", ""))
        assertEquals("/things", server.takeRequest(1, TimeUnit.SECONDS)!!.path)

        // A second sync within five minutes of the stored check asks the server nothing.
        runBlocking { repository.getDataFromServer() }
        assertEquals(1, server.requestCount)
    }

    @Test
    fun unchangedVersionIsNotAppliedAgain() {
        seeded()
        val preferences = AppPreferences(app)
        preferences.editor.putString("saved_server_thing_version", "2").apply()
        val repository = ThingRepository(app)
        runBlocking {
            // The stored version equals the response's version 2, so nothing is saved: the row
            // count stays at twelve and the check time stays at 0.
            repository.saveDataToLocal(
                ServerThingResponse("2", listOf(Thing(0, 13, "Learn to juggle", false, false))), preferences)
        }
        assertEquals(12, runBlocking { dao().getAll().await().size })
        assertEquals(0L, preferences.sharedPreferences.getLong("last_save_server_thing_check", 0L))
    }

    @Test
    fun saveDataInsertsReplacesOrUpdatesByServerId() {
        seeded()
        val repository = ThingRepository(app)
        // With id 0 and serverId 0 this is a new local thing, which getUnsynced lists.
        runBlocking { repository.saveData(Thing(0, 0, "My own thing", false, false)) }
        val own = dao().getUnsynced().await { it.size == 1 }.single()

        // Saving with the same id again replaces that row, and the row keeps its id.
        runBlocking { repository.saveData(Thing(own.id, 0, "My own thing, changed", true, false)) }
        val replaced = dao().getUnsynced().await { it.single().description != "My own thing" }.single()
        assertEquals(own.id, replaced.id)
        assertTrue(replaced.isDone)

        // This has id 0 but serverId 2, so it is matched to seeded thing 2 and updated. Thirteen
        // rows remain: the twelve seeded ones plus the local one.
        runBlocking { repository.saveData(Thing(0, 2, "Walk to the river", true, false)) }
        val updated = dao().getAll().await { list -> list.any { it.description == "Walk to the river" } }
        assertEquals(1, updated.count { it.serverId == 2L })
        assertTrue(updated.single { it.serverId == 2L }.isDone)
        assertEquals(13, updated.size)
    }
}
