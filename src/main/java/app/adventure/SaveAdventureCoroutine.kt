package app.adventure

import app.data.adventure.Adventure

/**
 * Runs in the caller's context; it never switches dispatcher itself.
 */
class SaveAdventureCoroutine(
        private val viewModel: AdventureMapViewModel,
        private val adventure: Adventure
) {

    /**
     * Saves the adventure to the database of the app
     */
    suspend fun run() {
        // save it in the database
        viewModel.repository.adventureDao.insert(adventure)
    }
}
