package app.ui.thing

class MarkCurrentThingFinishedCoroutine(private val viewModel: ThingsFragmentViewModel) {

    suspend operator fun invoke() {
        viewModel.currentThing?.let {
            val _thing = it.apply { done = true }
            viewModel.thingRepository.saveData(_thing)

            viewModel.preferences.setCurrentThingId(0L)
        }
    }
}
