/*
 * Deletes a list of adventures through the shared MainDatabase's adventure DAO.
 */
package app.repository

import android.app.Application
import app.data.adventure.Adventure
import valnotia.studios.awan.database.room.database.MainDatabase

class AdventureRepository(application: Application) {
    private val database = MainDatabase.getInstance(application)
    @JvmField val adventureDao = database.adventureDao()

    suspend fun deleteFromAdventures(adventures: List<Adventure>)
    {
        // Each adventure is deleted with its own DAO call, in list order, and an empty list
        // deletes nothing.
        for(i in adventures)
            adventureDao.delete(i)
    }
}
