/*
 * Fills a local cache of things from a remote server and saves things made on the device. Creating
 * the repository starts a background fetch through Retrofit, which is skipped if the last stored
 * check is less than five minutes old. When the server reports a version different from the one
 * saved in preferences, each thing is merged by server id, and the new version and check time are
 * then written. The same DAO also serves saveData, which inserts, replaces or updates a single
 * thing depending on its ids.
 */
package app.repository

import android.app.Application
import app.data.server.ServerThingService
import app.data.server.model.ServerThingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import valnotia.studios.awan.database.room.database.MainDatabase
import valnotia.studios.awan.database.room.thing.Thing
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import valnotia.studios.awan.R

class ThingRepository(private val application: Application) {
    private val database = MainDatabase.getInstance(application)
    @JvmField val thingDao = database.thingCacheDao()

    init {
        // The sync runs without waiting on the IO dispatcher, and any exception it throws is
        // swallowed, so a network failure never makes construction fail.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                getDataFromServer()
            } catch (e: Exception) {
                // failures while syncing are ignored
            }
        }
    }

    suspend fun getDataFromServer() {
        val appPreferences = AppPreferences(application)

        // skip the server check if the last one was less than five minutes ago
        val lastCheck = appPreferences.sharedPreferences
            .getLong("last_save_server_thing_check", 0L)
        // For example, a check stored at 1,000,000 ms and a call at 1,200,000 ms give 200,000 <
        // 300,000, so no fetch happens; a stored 0 means no check has been recorded yet.
        if (lastCheck != 0L &&
            System.currentTimeMillis() - lastCheck < 300000) return

        val thingService = Retrofit.Builder()
            .baseUrl(application.getString(R.string.things_server_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ServerThingService::class.java)
        val response = thingService.fetchThings()

        // saveData to local DB
        if (response.isSuccessful) {
            response.body()?.let {
                saveDataToLocal(it, appPreferences)
            }
        }
    }

    suspend fun saveDataToLocal(response: ServerThingResponse, appPreferences: AppPreferences)
    {
        val currentSavedVersion =
            appPreferences.sharedPreferences
                .getString("saved_server_thing_version", "")!!

        // When the versions match, nothing is saved, and the check time is not updated either.
        if(currentSavedVersion != response.version) {
            response.things.forEach{ saveThingFreshFromServer(it) }

            appPreferences.editor.putString("saved_server_thing_version", response.version)
            appPreferences.editor.apply()

            val currentTime = System.currentTimeMillis()
            appPreferences.editor.putLong("last_save_server_thing_check", currentTime)
            appPreferences.editor.apply()
        }
    }

    suspend fun saveData(thing: Thing)
    {
        // A serverId of 0 marks a thing that exists only on the device: id 0 is inserted as a new
        // row, and any other id replaces the existing row.
        if(thing.serverId == 0L) {
            if(thing.id == 0L)
                thingDao.insert(thing)
            else
                thingDao.replace(thing)
        }
        else
        {
            val existingThings = thingDao.getByServerId(thing.serverId)

            // A server thing with no local row is inserted; otherwise only its description, done
            // flag and premium flag are passed to updateDetails.
            if(existingThings.isEmpty())
                thingDao.insert(thing)
            else
                thingDao.updateDetails(
                    thing.serverId,
                    thing.description,
                    thing.isDone,
                    thing.isPremium)
        }
    }

    suspend fun saveThingFreshFromServer(thing: Thing)
    {
        val existingThings = thingDao.getByServerId(thing.serverId)

        // A refresh from the server passes the description and premium flag to updatePremium but
        // not isDone.
        if(existingThings.isEmpty())
            thingDao.insert(thing)
        else
            thingDao.updatePremium(
                thing.serverId,
                thing.description,
                thing.isPremium)
    }
}
