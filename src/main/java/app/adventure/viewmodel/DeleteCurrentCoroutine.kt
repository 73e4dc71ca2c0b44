package app.adventure.viewmodel

/**
 * It passes a one-item list, so only the current adventure is deleted.
 */
class DeleteCurrentCoroutine(
        private val viewModel: AdventureViewModel
) {

    /**
     * Deletes the current adventure from the database
     */
    suspend fun run() {
        // delete the current adventure
        viewModel.database.deleteFromAdventures(listOf(viewModel.getCurrentAdventure()))
    }
}
