/*
 * After a 100 ms pause, shows a waiting dialog, leaves the list's selection mode, resets
 * deletingFlag to false and shows a success toast through mainScope.
 */
package app.norrovo

import android.os.Bundle
import android.widget.Toast
import ads.interstitial.helper.WaitingDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ExitSelectionModeCoroutine(private val norroVoState: DeletingObserver<*>){
    suspend fun run(){
        delay(100)
        val norroVo = norroVoState.things
        val fragmentManager = norroVo.supportFragmentManager
        val bundle = Bundle()
        val waitingDialogFragment = WaitingDialogFragment()
        bundle.putString("waiting_message", "Exiting selection mode")
        waitingDialogFragment.arguments = bundle
        waitingDialogFragment.show(fragmentManager, "select_mode_exit_dialog")
        norroVo.recyclerAdapter.cancelSelectMode()
        // Sets deletingFlag back to false after DeleteThingCoroutine or DeleteAllThingsCoroutine
        // has posted true.
        norroVo.viewModel.deletingFlag.postValue(false)
        norroVo.mainScope.launch {
            Toast.makeText(norroVo, "Deleted successfully", Toast.LENGTH_SHORT).show()
        }
    }
}
