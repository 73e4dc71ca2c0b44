/*
 * Marks every given Thing not done, changing the objects themselves and saving each in order, then
 * posts selectionMode as true.
 */
package app.achievements

import valnotia.studios.awan.database.room.thing.Thing

class MarkAsNotYetDoneCoroutine(
    private val viewModel: AchievementsViewModel,
    private val things: List<Thing>
) {

    suspend operator fun invoke() {
        things.forEach {
            viewModel.repository.saveData(it.apply {
                isDone = false
            })
        }

        viewModel.selectionMode.postValue(true)
    }
}
