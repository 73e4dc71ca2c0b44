/*
 * Leaves selection mode on the achievements screen: after a 100 ms pause it shows a waiting
 * dialog, turns selectionMode off, clears the adapter's selection, dismisses a dialog and reports
 * success in a toast.
 */
package app.achievements

import android.os.Bundle
import android.widget.Toast
import ads.interstitial.helper.WaitingDialogFragment
import valnotia.studios.awan.ui.achievements.Achievements
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitSelectionModeCoroutine(private val scope: SelectionModeObserver<*>) {

    suspend operator fun invoke() {
        delay(100)
        val fm = scope.achievements.supportFragmentManager
        val details = WaitingDialogFragment()
        Bundle().apply {
            putString("waiting_message", "Exiting selection mode")
            details.arguments = this
        }

        details.show(fm, "cancelling_dialog")
        // postValue queues the change for the main thread, so this can run from a background
        // coroutine.
        scope.achievements.viewModel.selectionMode.postValue(false)
        scope.achievements.recyclerAdapter.cancelSelectMode()

        Achievements.dismissWaitingDialog(scope.achievements, "un_done_dialog")

        scope.achievements.coroutineScope.launch {
            Toast.makeText(scope.achievements, "Successfully marked as not yet finish", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
