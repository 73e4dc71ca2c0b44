/*
 * Deletes each listed thing through the DAO in turn, then posts true to deletingFlag, even when
 * the list is empty.
 */
package app.norrovo

import valnotia.studios.awan.database.room.thing.Thing

class DeleteAllThingsCoroutine(private val viewModel: NorroVoViewModel, private val things: List<Thing>){
    suspend fun run(){
        val thingDao = viewModel.repository.thingDao
        for(thing in things){
            thingDao.delete(thing)
        }
        viewModel.deletingFlag.postValue(true)
    }
}
