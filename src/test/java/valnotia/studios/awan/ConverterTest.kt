/*
 * Checks that GsonConverterFactory works with Retrofit against a MockWebServer. A Note is posted
 * as JSON, and a JSON reply is read back as a Note. A reply holding two JSON values in one body
 * makes the call throw an IOException instead of returning the first value.
 */
package valnotia.studios.awan

import com.google.gson.Gson
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class ConverterTest {
    data class Note(val text: String, val count: Int)

    interface NoteService {
        @POST("notes")
        fun send(@Body note: Note): Call<Note>
    }

    /**
     * One server per test instance, shut down after each test.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * A plain Gson() is used, so JSON keys match the Kotlin property names text and count.
     */
    private fun service(): NoteService = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .addConverterFactory(o.h0.a.GsonConverterFactory(Gson()))
        .build()
        .create(NoteService::class.java)

    @Test
    fun convertsRequestAndResponseBodies() {
        server.enqueue(MockResponse().setBody("""{"text":"back","count":2}"""))
        val answer = service().send(Note("out", 1)).execute().body()

        val request = server.takeRequest()
        assertEquals("""{"text":"out","count":1}""", request.body.readUtf8())
        // The converter marks the request body as JSON in UTF-8.
        assertEquals("application/json; charset=UTF-8", request.getHeader("Content-Type"))
        assertEquals(Note("back", 2), answer)
    }

    @Test
    fun refusesABodyHoldingTwoValues() {
        server.enqueue(MockResponse().setBody("""{"text":"a","count":1}{"text":"b","count":2}"""))
        assertThrows(IOException::class.java) { service().send(Note("out", 1)).execute() }
    }
}
