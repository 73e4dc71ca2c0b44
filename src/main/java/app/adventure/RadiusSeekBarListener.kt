/*
 * Handles moves of the adventure radius seek bar. It caps the radius at 10000 for non-premium
 * users and sends them a premium offer. Otherwise it saves the radius to the view model and
 * preferences, then redraws the circle around the last known location.
 */
package app.adventure

import android.widget.SeekBar
import app.ui.premium.PremiumVersionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RadiusSeekBarListener(private val fragment: AdventureFragment) :
        SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Valid for non-premium users only
        val premium = fragment.viewModel.prefs.isPremium()
        // This reduces to "not premium and progress above 10000". For example, a free user
        // dragging to 12000 is snapped back, while a premium user at 12000 takes the else branch.
        if (!premium && (premium || progress > 10000)) {
            // Keep the seek bar disabled for a second
            seekBar?.isEnabled = false
            CoroutineScope(Dispatchers.Default).launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    // Enabling runs on Dispatchers.Main because view state must be changed on the
                    // UI thread.
                    seekBar?.isEnabled = true
                }
            }
            // Changing the progress fires this listener again with 10000, which takes the else
            // branch and saves 10000.
            seekBar?.setProgress(10000)
            PremiumVersionFragment.newInstance("Max radius for not premium is only 10000")
                    .show(fragment.parentFragmentManager, null)
        } else {
            // Save new radius into viewmodel
            fragment.viewModel.radius = fragment.radiusSeekBar.progress.toDouble()
            // Save new radius into sharedprefs
            val prefs = fragment.viewModel.prefs
            // The radius is stored as a Double string under "adventure_radius", and apply writes
            // it asynchronously.
            prefs.editor.putString("adventure_radius", fragment.viewModel.radius.toString())
            prefs.editor.apply()
            // Draw the circle one more time
            fragment.lastLocation?.let {
                fragment.drawCircle(it.latitude, it.longitude)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
