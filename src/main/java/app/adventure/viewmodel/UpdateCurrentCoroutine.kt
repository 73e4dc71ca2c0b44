package app.adventure.viewmodel

/**
 * Writes the current object as held, so edits must be applied first.
 */
class UpdateCurrentCoroutine(
        private val viewModel: AdventureViewModel
) {

    /**
     * Updates the current database entry in the database.
     */
    suspend fun run() {
        // update the current adventure in the database
        viewModel.database.adventureDao.update(
            viewModel.getCurrentAdventure())
    }
}
