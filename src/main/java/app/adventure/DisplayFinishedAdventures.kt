package app.adventure

import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisplayFinishedAdventures(
        private val viewModel: AdventureMapViewModel,
        private val adventures: MutableList<Marker?>
) {

    /**
     * Do the stuff for every finished adventure that we are going to display.
     */
    suspend fun run() {

        // remove every adventure that is currently displayed.
        for (finishedAdventure in adventures) {
            // Null entries are skipped.
            withContext(Dispatchers.Main) {
                finishedAdventure?.remove()
            }
        }


        withContext(Dispatchers.Main) {
            // clear the list
            adventures.clear()
        }

        // adventures must hold a value here; !! throws on null.
        for (finishedAdventure in viewModel.adventures.value!!) {
            withContext(Dispatchers.Main) {
                // hand each finished adventure on, one at a time
                viewModel.adventureMarker.setValue(finishedAdventure)
            }
        }
    }
}
