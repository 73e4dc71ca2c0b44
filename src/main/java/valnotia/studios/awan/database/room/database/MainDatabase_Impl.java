/*
 * Builds the SQLite side of the app's Room database. The open helper creates the things and
 * adventures tables, and the invalidation tracker watches both. clearAllTables empties both tables
 * in one transaction, and each DAO is created lazily. The identity hash is written into
 * room_master_table when the tables are created, and it is passed to RoomOpenHelper as both the
 * identity hash and the legacy hash. onOpen stores the database and starts change tracking, and
 * the registered callbacks run after that.
 */
package valnotia.studios.awan.database.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

import app.data.adventure.AdventureDao;
import app.data.adventure.AdventureDaoImpl;
import app.data.thing.ThingDao;
import app.data.thing.ThingDaoImpl;

/**
 * What Room's annotation processor writes for MainDatabase: the schema of the things and
 * adventures tables, and the DAO implementations.
 */
public final class MainDatabase_Impl extends MainDatabase {
    private static final String IDENTITY_HASH = "6f1c0e3b9d2a4c5e8f7a1b2c3d4e5f60";

    private volatile ThingDao _thingDao;

    private volatile AdventureDao _adventureDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) gives the schema version 1, and the open helper compares the hash stored in
        // the file with the ones passed after this delegate.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // AUTOINCREMENT keeps deleted ids from being handed out again. Every column is NOT
                // NULL except adventures.description.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `things` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER NOT NULL, `description` TEXT NOT NULL, `isDone` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `adventures` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `description` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single hash row even if this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the two app tables are dropped; room_master_table stays.
                _db.execSQL("DROP TABLE IF EXISTS `things`");
                _db.execSQL("DROP TABLE IF EXISTS `adventures`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // If callbacks are registered, each gets the new database in list order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and change tracking is set up before any callback runs,
                // so callbacks find both in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from the configuration; SupportSQLiteOpenHelper treats a null name
        // as an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views, so tracking covers just the two
        // named tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "things", "adventures");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread. The wipe runs inside one transaction, so either both tables
        // are emptied or neither is.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `things`");
            _db.execSQL("DELETE FROM `adventures`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction in finally rolls back if a delete throws before
            // setTransactionSuccessful is reached.
            super.endTransaction();
        }
    }

    @Override
    public ThingDao thingCacheDao() {
        // Double-checked creation. The volatile read skips the lock once the DAO exists, and the
        // second check inside the lock stops two threads from each building one.
        if (_thingDao != null) {
            return _thingDao;
        }
        synchronized (this) {
            if (_thingDao == null) {
                _thingDao = new ThingDaoImpl(this);
            }
            return _thingDao;
        }
    }

    @Override
    public AdventureDao adventureDao() {
        // Uses the same lazy, single creation as thingCacheDao, under the same lock.
        if (_adventureDao != null) {
            return _adventureDao;
        }
        synchronized (this) {
            if (_adventureDao == null) {
                _adventureDao = new AdventureDaoImpl(this);
            }
            return _adventureDao;
        }
    }
}
