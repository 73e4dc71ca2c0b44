package valnotia.studios.awan

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.lifecycle.ViewModelProvider
import java.util.concurrent.ThreadPoolExecutor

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
