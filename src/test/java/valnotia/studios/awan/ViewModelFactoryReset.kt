package valnotia.studios.awan

import androidx.lifecycle.ViewModelProvider

/**
 * AndroidViewModelFactory keeps the first test's Application in a static field, so in later tests
 * of one JVM an AndroidViewModel would write to a stale context's preferences. Call in @Before.
 */
fun forgetViewModelFactory() {
    val field = ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
    field.isAccessible = true
    field.set(null, null)
}
