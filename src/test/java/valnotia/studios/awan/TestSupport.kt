package valnotia.studios.awan

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.Shadows.shadowOf
import valnotia.studios.awan.database.room.database.MainDatabase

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
