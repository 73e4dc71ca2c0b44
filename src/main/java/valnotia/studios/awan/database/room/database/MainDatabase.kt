/*
 * Provides one shared Room database and seeds its things table from a bundled JSON asset.
 * getInstance builds it once and keeps the context the creation callback needs. On creation, the
 * callback parses the asset on an IO coroutine and inserts every parsed thing.
 */
package valnotia.studios.awan.database.room.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.adventure.AdventureDao
import app.data.json.ThingListType
import app.data.thing.ThingDao
import com.google.gson.Gson
import java.util.Scanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import valnotia.studios.awan.database.room.thing.Thing

abstract class MainDatabase : RoomDatabase() {
    abstract fun adventureDao(): AdventureDao
    abstract fun thingCacheDao(): ThingDao

    companion object {
        private var INSTANCE: MainDatabase? = null
        private lateinit var appContext: Context

        @Synchronized
        fun getInstance(context: Context): MainDatabase {
            // Synchronized, so concurrent first calls build only one database; later calls return
            // the cached one and ignore their context.
            if (INSTANCE == null) {
                // Set before building, because the callback opens the asset through this context.
                appContext = context

                INSTANCE = Room.databaseBuilder(context, MainDatabase::class.java, "main_db")
                    .addCallback(CustomCallback())
                    .fallbackToDestructiveMigration()
                    .build()
            }

            return INSTANCE!!
        }

        class CustomCallback : RoomDatabase.Callback() {
            // Seeds the things table from the bundled asset when the database is first created
            override fun onCreate(db: SupportSQLiteDatabase) {
                // With no stored instance, nothing is seeded.
                INSTANCE?.thingCacheDao()?.let { dao ->
                    CoroutineScope(Dispatchers.IO).launch {
                        var json = ""

                        val stream = appContext.assets.open("things.json")
                        val reader = Scanner(stream)

                        while (reader.hasNextLine()) {
                            json += reader.nextLine()
                        }
                        // Closing the scanner closes the asset stream, before the JSON is parsed.
                        reader.close()

                        val things: List<Thing> = Gson().fromJson(json, ThingListType().type)

                        dao.insertAll(things)
                    }
                }
            }
        }
    }
}
