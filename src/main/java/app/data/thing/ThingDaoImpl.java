/*
 * Stores and reads Thing rows in the things table through the Room library. The constructor
 * prepares entity adapters for insert, replace and delete, plus two reusable UPDATE statements
 * that pick rows by serverId. Each write method binds its values and executes them inside a
 * transaction on a coroutine via CoroutinesRoom. Reads come in two forms: getByServerId runs once
 * and delivers its list through the continuation, while getAll, getDone, getUnsynced and
 * getNonPremium return LiveData that re-queries whenever the things table is written. Every read
 * maps a cursor row to a Thing the same way, with the two flags stored as 0 or 1.
 */
package app.data.thing;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Every write runs inside the same begin/successful/end transaction sequence. setTransactionSuccessful
 * is reached only when the statement runs without throwing, and endTransaction always runs from finally.
 */
public final class ThingDaoImpl implements ThingDao {
    /**
     * The database that every adapter, shared statement and query here is bound to; each
     * transaction below begins and ends on it.
     */
    public final RoomDatabase __db;

    /**
     * Plain insert: a conflicting row makes the statement throw instead of changing what is
     * stored.
     */
    public final EntityInsertionAdapter<Thing> __insertionAdapterOfThing;

    /**
     * Same columns and binding as the insertion adapter; only the conflict clause differs.
     */
    public final EntityInsertionAdapter<Thing> __replacementAdapterOfThing;

    /**
     * Used only by delete, binding a single id parameter.
     */
    public final EntityDeletionOrUpdateAdapter<Thing> __deletionAdapterOfThing;

    /**
     * Backs updateDetails: one compiled UPDATE of description, isDone and isPremium, reused across
     * calls through acquire and release.
     */
    public final SharedSQLiteStatement __updateAdapterOfThingAsDone;

    /**
     * Backs updatePremium, which changes description and isPremium and leaves the stored isDone as
     * it is.
     */
    public final SharedSQLiteStatement __updateAdapterOfThingAsPremium;

    public ThingDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfThing = new EntityInsertionAdapter<Thing>(__db) {
            @Override
            public String createQuery() {
                // nullif maps an id of 0 to SQL NULL, so a Thing not yet saved can be inserted
                // with id 0; with an integer primary key SQLite then assigns the id. OR ABORT
                // makes a conflict throw, so the surrounding transaction is never marked
                // successful.
                return "INSERT OR ABORT INTO `things` (`id`,`serverId`,`description`,`isDone`,`isPremium`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Thing value) {
                // Parameter 1 is the local id and 2 the serverId; serverId is written as given, so
                // a new Thing with serverId 0 is stored as 0 and appears in getUnsynced.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getServerId());
                // bindString rejects null, so a null description is bound explicitly as SQL NULL.
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                final int _tmp;
                // Flags are stored as integers, true as 1 and false as 0; the read side treats any
                // nonzero value as true.
                _tmp = value.isDone() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPremium() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
            }
        };
        this.__replacementAdapterOfThing = new EntityInsertionAdapter<Thing>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row the new one clashes with, for example one sharing its
                // id, and then inserts, instead of failing on the clash. Example: replacing with
                // id 5 while row 5 exists leaves a single row 5 holding the new values.
                return "INSERT OR REPLACE INTO `things` (`id`,`serverId`,`description`,`isDone`,`isPremium`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Thing value) {
                // Binding mirrors the insertion adapter exactly, so a column added to one must be
                // added to the other at the same position.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getServerId());
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                final int _tmp;
                _tmp = value.isDone() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPremium() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
            }
        };
        this.__deletionAdapterOfThing = new EntityDeletionOrUpdateAdapter<Thing>(__db) {
            @Override
            public String createQuery() {
                // Matches on the local id only; serverId and the other fields of the passed Thing
                // play no part.
                return "DELETE FROM `things` WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Thing value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfThingAsDone = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches by serverId, so it changes every row carrying that serverId, or none;
                // passing 0 changes all rows stored with serverId 0 at once.
                final String _query = "UPDATE things SET description=?,isDone=?,isPremium=? WHERE serverId=?";
                return _query;
            }
        };
        this.__updateAdapterOfThingAsPremium = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Leaves isDone untouched; row matching by serverId follows the same rules as the
                // statement above.
                final String _query = "UPDATE things SET description=?,isPremium=? WHERE serverId=?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Thing thing, final Continuation<? super Unit> $completion) {
        // true runs the Callable on Room's transaction executor; the Object returned is Unit or
        // Kotlin's suspension marker, as for any suspend call made from Java.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // A clash under OR ABORT throws out of call, and the exception reaches the
                    // coroutine awaiting this insert.
                    __insertionAdapterOfThing.insert(thing);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object replace(final Thing thing, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // Uses the replacing adapter, so an existing row with the same id is
                    // overwritten rather than causing an error.
                    __replacementAdapterOfThing.insert(thing);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<Thing> thing, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // The Iterable overload runs the same OR ABORT insert once per element inside
                    // this single transaction, so one failing element rolls back the whole list;
                    // an empty list writes nothing and still commits.
                    __insertionAdapterOfThing.insert(thing);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final Thing thing, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // handle returns the number of rows deleted, and the count is dropped here, so
                    // deleting a Thing that is not stored is silent.
                    __deletionAdapterOfThing.handle(thing);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updatePremium(final long serverId, final String description,
            final boolean isPremium, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement, or a fresh one if it is already
                // in use; it has to be returned through release, done in the finally below.
                final SupportSQLiteStatement _stmt = __updateAdapterOfThingAsPremium.acquire();
                if (description == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, description);
                }
                // Indexes follow the placeholders in order: 1 description, 2 isPremium, 3
                // serverId.
                int _argIndex = 2;
                final int _tmp;
                _tmp = isPremium ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, serverId);
                // Binding is done before the transaction begins; only the execution sits inside the try.
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    // The affected-row count is discarded; an unknown serverId changes nothing and
                    // raises no error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // release runs after the transaction ends, on both the success and the failure
                    // path of the try.
                    __updateAdapterOfThingAsPremium.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object updateDetails(final long serverId, final String description,
            final boolean isDone, final boolean isPremium, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same acquire and release pattern as updatePremium, with four parameters instead
                // of three.
                final SupportSQLiteStatement _stmt = __updateAdapterOfThingAsDone.acquire();
                if (description == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, description);
                }
                // Order is 1 description, 2 isDone, 3 isPremium, 4 serverId; swapping two of these
                // would write a flag into the wrong column.
                int _argIndex = 2;
                final int _tmp;
                _tmp = isDone ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 3;
                final int _tmp_1;
                _tmp_1 = isPremium ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp_1);
                _argIndex = 4;
                _stmt.bindLong(_argIndex, serverId);
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __updateAdapterOfThingAsDone.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getByServerId(final long serverId, final Continuation<? super List<Thing>> $completion) {
        final String _sql = "SELECT * FROM things WHERE serverId=?";
        // Takes a pooled query object sized for one argument; here it serves a single run and is
        // released in the finally below, unlike the LiveData queries, which keep theirs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, serverId);
        // Handed on so that cancelling the coroutine cancels the query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The Callable is the whole read: it opens the cursor, builds the list and releases the
        // statement, and CoroutinesRoom runs it off the caller's thread.
        final Callable<List<Thing>> _callable = new Callable<List<Thing>>() {
            @Override
            public List<Thing> call() {
                final List<Thing> _result;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name on each call, so the order of SELECT *
                    // does not matter; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
                    // All matching rows are collected into a list, so an unknown serverId gives an
                    // empty list rather than null.
                    _result = new ArrayList<Thing>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thing _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpDescription;
                        // A NULL description maps to null, matching how the bind methods store a
                        // null description.
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpIsDone;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                        // Any nonzero stored value reads as true, matching the 1 or 0 written by
                        // the bind methods.
                        _tmpIsDone = _tmp != 0;
                        final boolean _tmpIsPremium;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
                        _tmpIsPremium = _tmp_1 != 0;
                        _item = new Thing(_tmpId, _tmpServerId, _tmpDescription, _tmpIsDone, _tmpIsPremium);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                    // Released right after the cursor closes because this query object serves
                    // exactly one run.
                    _statement.release();
                }
                return _result;
            }
        };
        // false means this read needs no transaction; the call suspends until the list is built
        // and then resumes $completion with it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
    }

    @Override
    public LiveData<List<Thing>> getAll() {
        final String _sql = "SELECT * FROM things";
        // One query object serves every refresh of this LiveData and is handed back only in
        // finalize, when the Callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Any write to things, even to rows outside a filter, invalidates the table and re-runs
        // call while the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                // Every refresh opens a new cursor over the reused query and closes it in finally,
                // even when mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
                    // An empty table yields an empty list, never null, so observers always receive
                    // a list.
                    _result = new ArrayList<Thing>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thing _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpIsDone;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                        // The flags decode the same way in all four list queries: 0 is false and
                        // anything else is true.
                        _tmpIsDone = _tmp != 0;
                        final boolean _tmpIsPremium;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
                        _tmpIsPremium = _tmp_1 != 0;
                        _item = new Thing(_tmpId, _tmpServerId, _tmpDescription, _tmpIsDone, _tmpIsPremium);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    @Override
    public LiveData<List<Thing>> getDone() {
        // Selects rows whose isDone is stored as 1; because the bind methods write only 0 or 1,
        // this covers every done Thing written through this class.
        final String _sql = "SELECT * FROM things WHERE isDone=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches the whole things table, so toggling isDone on any row, or any other write,
        // refreshes this list.
        return __db.getInvalidationTracker().createLiveData(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                // Released here rather than after each run because every refresh reuses the same
                // statement.
                _statement.release();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
                    _result = new ArrayList<Thing>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thing _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpIsDone;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                        _tmpIsDone = _tmp != 0;
                        final boolean _tmpIsPremium;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
                        _tmpIsPremium = _tmp_1 != 0;
                        _item = new Thing(_tmpId, _tmpServerId, _tmpDescription, _tmpIsDone, _tmpIsPremium);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    @Override
    public LiveData<List<Thing>> getUnsynced() {
        // Selects rows whose serverId is 0. Neither UPDATE statement in this class sets serverId,
        // so within this class only insert, replace, insertAll or delete move a row into or out of
        // this list.
        final String _sql = "SELECT * FROM things WHERE serverId=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
                    _result = new ArrayList<Thing>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thing _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpIsDone;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                        _tmpIsDone = _tmp != 0;
                        final boolean _tmpIsPremium;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
                        _tmpIsPremium = _tmp_1 != 0;
                        _item = new Thing(_tmpId, _tmpServerId, _tmpDescription, _tmpIsDone, _tmpIsPremium);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        });
    }

    @Override
    public LiveData<List<Thing>> getNonPremium() {
        // Selects rows stored with isPremium 0, the value a false flag is bound to.
        final String _sql = "SELECT * FROM things WHERE isPremium=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each refresh builds a new ArrayList, so observers receive a new list instance rather
        // than an edited one.
        return __db.getInvalidationTracker().createLiveData(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
                    _result = new ArrayList<Thing>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thing _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpIsDone;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
                        _tmpIsDone = _tmp != 0;
                        final boolean _tmpIsPremium;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
                        _tmpIsPremium = _tmp_1 != 0;
                        _item = new Thing(_tmpId, _tmpServerId, _tmpDescription, _tmpIsDone, _tmpIsPremium);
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
