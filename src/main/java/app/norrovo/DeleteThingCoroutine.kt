/*
 * Deletes one thing through the DAO, then posts true to deletingFlag once that delete returns.
 */
package app.norrovo

import valnotia.studios.awan.database.room.thing.Thing

class DeleteThingCoroutine(private val viewModel: NorroVoViewModel, private val thing: Thing){
    suspend fun run(){
        val thingDao = viewModel.repository.thingDao
        thingDao.delete(thing)
        viewModel.deletingFlag.postValue(true)
    }
}
