/*
 * Marks the current Thing done, saves it and resets the current-doing preference to 0L, and does
 * nothing if currentThing is null.
 */
package app.ui.thing

class MarkCurrentThingFinishedCoroutine(private val viewModel: ThingsViewModel) {

    suspend operator fun invoke() {
        viewModel.currentThing?.let {
            val _thing = it.apply { isDone = true }
            viewModel.thingRepository.saveData(_thing)

            viewModel.preferences.setCurrentDoingThing(0L)
        }
    }
}
