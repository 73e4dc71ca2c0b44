/*
 * Maps Adventure objects to rows of the adventures table through the Room library. The constructor
 * builds one insert, one update and one delete adapter. Each adapter pairs an SQL statement with a
 * bind method that copies fields into numbered parameters. Each write method hands a Callable to
 * CoroutinesRoom, which runs it off the caller's thread inside a transaction and then resumes the
 * given continuation. getAll instead returns LiveData that re-runs its query when the adventures
 * table changes, rebuilding the whole list each time.
 */
package app.data.adventure;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AdventureDaoImpl implements AdventureDao {
    /**
     * The database that every adapter and query here is bound to; each transaction below begins
     * and ends on it.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Adventure> __insertionAdapterOfAdventure;

    public final EntityDeletionOrUpdateAdapter<Adventure> __deletionAdapterOfAdventure;

    public final EntityDeletionOrUpdateAdapter<Adventure> __updateAdapterOfAdventure;

    public AdventureDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdventure = new EntityInsertionAdapter<Adventure>(__db) {
            @Override
            public String createQuery() {
                // nullif turns a bound id of 0 into SQL NULL, so a new Adventure built with id 0
                // does not store 0 as its key; if id is the integer primary key, SQLite then picks
                // one. OR ABORT makes a key clash throw instead of overwriting the row.
                return "INSERT OR ABORT INTO `adventures` (`id`,`latitude`,`longitude`,`description`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Adventure value) {
                stmt.bindLong(1, value.id);
                stmt.bindDouble(2, value.latitude);
                stmt.bindDouble(3, value.longitude);
                // bindString rejects null, so a missing description is stored explicitly as SQL
                // NULL.
                if (value.description == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.description);
                }
            }
        };
        this.__deletionAdapterOfAdventure = new EntityDeletionOrUpdateAdapter<Adventure>(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so the other fields of the passed Adventure play no part;
                // an id with no row deletes nothing and raises no error.
                return "DELETE FROM `adventures` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Adventure value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfAdventure = new EntityDeletionOrUpdateAdapter<Adventure>(__db) {
            @Override
            public String createQuery() {
                // Rewrites every column of the row whose id equals the object's id, so parameters
                // 1 and 5 both receive that id and the key itself never changes; an id with no row
                // updates nothing.
                return "UPDATE OR ABORT `adventures` SET `id` = ?,`latitude` = ?,`longitude` = ?,`description` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Adventure value) {
                stmt.bindLong(1, value.id);
                stmt.bindDouble(2, value.latitude);
                stmt.bindDouble(3, value.longitude);
                if (value.description == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.description);
                }
                stmt.bindLong(5, value.id);
            }
        };
    }

    @Override
    public Object insert(final Adventure adventure,
            final Continuation<? super Unit> continuation) {
        // true runs the Callable on Room's transaction executor; the Object returned is either
        // Unit or Kotlin's suspension marker, the usual shape of a suspend call seen from Java.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAdventure.insert(adventure);
                    // Reached only when the adapter call returns without throwing. A throw skips
                    // this, and endTransaction() in the finally runs in every case.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final Adventure adventure,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // handle returns how many rows changed, and the count is dropped here, so
                    // updating an Adventure that is not stored passes silently.
                    __updateAdapterOfAdventure.handle(adventure);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Adventure adventure,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // The deletion adapter binds only the id, so a partly filled Adventure with
                    // the right id is enough to remove a row.
                    __deletionAdapterOfAdventure.handle(adventure);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Adventure>> getAll() {
        final String _sql = "SELECT  * FROM adventures";
        // This statement is acquired once and reused by every re-run of the query below; it
        // returns to Room's pool only in finalize, when the Callable is garbage-collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list tells the invalidation tracker which writes should re-run call; false
        // means each run is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{
            "adventures"}, false, new Callable<List<Adventure>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Adventure> call() throws Exception {
                final List<Adventure> _result;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on every run, so the order of SELECT
                    // * does not matter, and a missing column throws instead of reading a wrong
                    // index.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    // Presized from the row count; an empty table yields an empty list, never
                    // null.
                    _result = new ArrayList<Adventure>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Adventure _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final String _tmpDescription;
                        // Mirrors the bind side: an SQL NULL description comes back as a null
                        // field.
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item = new Adventure(_tmpId, _tmpLatitude, _tmpLongitude, _tmpDescription);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }
}
