/*
 * Saves one thing through the repository, then posts true to savedFlag once saveData returns.
 */
package app.norrovo

import valnotia.studios.awan.database.room.thing.Thing

class SaveThingCoroutine(private val viewModel: NorroVoViewModel, private val thing: Thing){
    suspend fun run(){
        viewModel.repository.saveData(thing)
        viewModel.savedFlag.postValue(true)
    }
}
