package valnotia.studios.awan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import valnotia.studios.awan.ui.splashscreen.SplashScreenActivity
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host: launches SplashScreenActivity as the launcher would, lets the main
 * looper run for a few seconds of the app's own time, and writes what the screen shows (the
 * activity's window with any dialog over it) to target/screenshots/start.png. No clicks.
 * Run it through the README's start command (`-Dtest=StartApp`); `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java).setup()
        for (second in 1..3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(200)
        }
        val window = controller.get().window.decorView
        val screen = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        canvas.drawColor(Color.WHITE)
        window.draw(canvas)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            val view: View = dialog.window!!.decorView
            canvas.drawColor(0x99000000.toInt())
            canvas.save()
            canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        val file = File("target/screenshots/start.png")
        file.parentFile.mkdirs()
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote ${file.absolutePath}")
    }
}
