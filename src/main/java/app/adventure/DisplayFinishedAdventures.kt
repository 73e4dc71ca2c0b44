package app.adventure

import android.os.RemoteException
import j.c.a.a.h.f.f
import j.c.a.a.h.f.k_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisplayFinishedAdventures(
        private val viewModel: AdventureViewModel,
        private val adventures: MutableList<f?>
) {

    /**
     * Do the stuff for every finished adventure that we are going to display.
     */
    suspend fun run() {

        // remove every adventure that is currently displayed.
        for (finishedAdventure in adventures) {
            // Null entries are skipped.
            withContext(Dispatchers.Main) {
                if (finishedAdventure != null) {
                    try {
                        finishedAdventure.a.a()
                    } catch (e: RemoteException) {
                        // A RemoteException is rethrown as k_2, ending run() before the clear and
                        // the handing on below.
                        throw k_2(e)
                    }
                }
            }
        }


        withContext(Dispatchers.Main) {
            // clear the list
            adventures.clear()
        }

        // finishedAdventures must hold a value here; !! throws on null.
        for (finishedAdventure in viewModel.finishedAdventures.value!!) {
            withContext(Dispatchers.Main) {
                // hand each finished adventure on, one at a time
                viewModel.selectedAdventure.h(finishedAdventure)
            }
        }
    }
}
