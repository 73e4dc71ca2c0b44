package app.main

import kotlinx.coroutines.delay

class BackPressedResetCoroutine(private val viewModel: MainViewModel){
    suspend fun run(){
        // Cancelling the job during this 2000 ms wait leaves backPressedOnce unchanged.
        delay(2000)
        viewModel.backPressedOnce = false
    }
}
