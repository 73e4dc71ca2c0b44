package app.data.thing;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import i.q.i_2;
import i.q.j_2;
import i.q.o_2;
import i.q.q;
import i.q.t;
import i.q.u;
import i.s.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k.h.d;
import k.h.j.a.c;

import l.a.a1;
import l.a.t0;
import l.a.x;

import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Every write runs inside the same a()/i()/m()/j() sequence. m() is reached only when the
 * statement runs without throwing, and j() always runs from finally.
 */
public final class ThingDaoImpl implements ThingDao {
    public final o_2 __db;

    public final j_2<Thing> __insertionAdapterOfThing;

    public final j_2<Thing> __replacementAdapterOfThing;

    public final i_2<Thing> __deletionAdapterOfThing;

    public final t __updateAdapterOfThingAsDone;

    public final t __updateAdapterOfThingAsPremium;

    public ThingDaoImpl(final o_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfThing = new j_2<Thing>(__db) {
            @Override
            public String c() {
                // nullif writes id 0 as NULL, so a new Thing built with id 0 does not carry 0 into
                // the id column. Any non-zero id is written as given. A constraint conflict aborts
                // the insert.
                return "INSERT OR ABORT INTO `things` (`id`,`serverId`,`description`,`isDone`,`isPremium`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void e(final f stmt, final Thing value) {
                stmt.x(1, value.getId());
                stmt.x(2, value.getServerId());
                if (value.getDescription() == null) {
                    stmt.L(3);
                } else {
                    stmt.v(3, value.getDescription());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0. All reads turn any non-zero value back into true.
                _tmp = value.isDone() ? 1 : 0;
                stmt.x(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPremium() ? 1 : 0;
                stmt.x(5, _tmp_1);
            }
        };
        this.__replacementAdapterOfThing = new j_2<Thing>(__db) {
            @Override
            public String c() {
                // On a conflict, OR REPLACE removes the existing row and inserts this one, so
                // every column takes the passed values. Id 0 still goes through nullif, as in
                // insert.
                return "INSERT OR REPLACE INTO `things` (`id`,`serverId`,`description`,`isDone`,`isPremium`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void e(final f stmt, final Thing value) {
                stmt.x(1, value.getId());
                stmt.x(2, value.getServerId());
                if (value.getDescription() == null) {
                    stmt.L(3);
                } else {
                    stmt.v(3, value.getDescription());
                }
                final int _tmp;
                _tmp = value.isDone() ? 1 : 0;
                stmt.x(4, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isPremium() ? 1 : 0;
                stmt.x(5, _tmp_1);
            }
        };
        this.__deletionAdapterOfThing = new i_2<Thing>(__db) {
            @Override
            public String c() {
                // Only the id is bound, so the other fields of the passed Thing are ignored.
                return "DELETE FROM `things` WHERE `id` = ?";
            }

            @Override
            public void e(final f stmt, final Thing value) {
                stmt.x(1, value.getId());
            }
        };
        // Used by updateDetails. It sets description, isDone and isPremium on every row whose
        // serverId matches, not on a single row.
        this.__updateAdapterOfThingAsDone = new t(__db) {
            @Override
            public String c() {
                final String _query = "UPDATE things SET description=?,isDone=?,isPremium=? WHERE serverId=?";
                return _query;
            }
        };
        // Used by updatePremium. It leaves isDone untouched and sets the other two columns on
        // every row with the serverId.
        this.__updateAdapterOfThingAsPremium = new t(__db) {
            @Override
            public String c() {
                final String _query = "UPDATE things SET description=?,isPremium=? WHERE serverId=?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Thing thing, final d<? super k.f> $completion) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                __db.a();
                __db.i();
                try {
                    __insertionAdapterOfThing.f(thing);
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object replace(final Thing thing, final d<? super k.f> $completion) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                __db.a();
                __db.i();
                try {
                    __replacementAdapterOfThing.f(thing);
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final List<Thing> thing, final d<? super k.f> $completion) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                __db.a();
                __db.i();
                try {
                    // Bind and insert each entity with one shared statement
                    final f _stmt = __insertionAdapterOfThing.a();
                    try {
                        // An empty list binds nothing, and the method still returns normally. A
                        // throw on any entity skips m() and goes straight to j().
                        for (Thing _entity : thing) {
                            __insertionAdapterOfThing.e(_stmt, _entity);
                            _stmt.Y();
                        }
                    } finally {
                        // Handed back in finally, so the shared statement is returned even when an
                        // entity fails.
                        __insertionAdapterOfThing.d(_stmt);
                    }
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final Thing thing, final d<? super k.f> $completion) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                __db.a();
                __db.i();
                try {
                    __deletionAdapterOfThing.f(thing);
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                }
            }
        }, $completion);
    }

    @Override
    public Object updatePremium(final long serverId, final String description,
            final boolean isPremium, final d<? super k.f> $completion) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                // The bind order must follow the placeholders in the SQL: 1 description, 2
                // isPremium, 3 serverId. For example, (42, "x", true) binds "x", 1, 42.
                final f _stmt = __updateAdapterOfThingAsPremium.a();
                // A null description is still bound, so passing null clears the stored text rather
                // than keeping it.
                if (description == null) {
                    _stmt.L(1);
                } else {
                    _stmt.v(1, description);
                }
                int _argIndex = 2;
                final int _tmp;
                _tmp = isPremium ? 1 : 0;
                _stmt.x(_argIndex, _tmp);
                _argIndex = 3;
                // A serverId of 0 matches every row that getUnsynced returns, not just one.
                _stmt.x(_argIndex, serverId);
                // Binding is done before a() and i(); only the execution sits inside the try.
                __db.a();
                __db.i();
                try {
                    _stmt.C();
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                    // Release the shared statement
                    if (_stmt == __updateAdapterOfThingAsPremium.c) {
                        __updateAdapterOfThingAsPremium.a.set(false);
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object updateDetails(final long serverId, final String description,
            final boolean isDone, final boolean isPremium, final d<? super k.f> $completion) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                final f _stmt = __updateAdapterOfThingAsDone.a();
                // As in updatePremium, null is bound rather than skipped, so it overwrites the
                // stored description.
                if (description == null) {
                    _stmt.L(1);
                } else {
                    _stmt.v(1, description);
                }
                // Placeholders run 1 description, 2 isDone, 3 isPremium, 4 serverId. For example,
                // (5, "a", true, false) binds "a", 1, 0, 5.
                int _argIndex = 2;
                final int _tmp;
                _tmp = isDone ? 1 : 0;
                _stmt.x(_argIndex, _tmp);
                _argIndex = 3;
                final int _tmp_1;
                _tmp_1 = isPremium ? 1 : 0;
                _stmt.x(_argIndex, _tmp_1);
                _argIndex = 4;
                _stmt.x(_argIndex, serverId);
                __db.a();
                __db.i();
                try {
                    _stmt.C();
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                    // Release the shared statement
                    if (_stmt == __updateAdapterOfThingAsDone.c) {
                        __updateAdapterOfThingAsDone.a.set(false);
                    }
                }
            }
        }, $completion);
    }

    @Override
    public Object getByServerId(final long serverId, final d<? super List<Thing>> $completion) {
        final String _sql = "SELECT * FROM things WHERE serverId=?";
        // One placeholder is declared here, and it is filled with serverId just below.
        final q _statement = q.k(_sql, 1);
        int _argIndex = 1;
        _statement.x(_argIndex, serverId);
        // Created before the branch, but only the second path hands it on.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final var _callable = new Callable<List<Thing>>() {
            @Override
            public List<Thing> call() {
                final List<Thing> _result;
                final Cursor _cursor = i.q.x.b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.p.a.l(_cursor, "id");
                    final int _cursorIndexOfServerId = i.p.a.l(_cursor, "serverId");
                    final int _cursorIndexOfDescription = i.p.a.l(_cursor, "description");
                    final int _cursorIndexOfIsDone = i.p.a.l(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = i.p.a.l(_cursor, "isPremium");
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
                    // Released here after the single run, unlike the LiveData queries below, which
                    // release in finalize because their callable can run many times.
                    _statement.m();
                }
                return _result;
            }
        };
        final Object _value;
        // When both checks hold, the query runs inline on the calling thread and the list is
        // returned directly.
        if (__db.k() && __db.h()) {
            _value = _callable.call();
        } else {
            // Launch the query and suspend on a cancellable continuation
            final k.h.f _context = ((c) $completion).g;
            final u _transactionElement = _context.get(u.e);
            final x _dispatcher = i.p.a.m(__db);
            // t() is called before the job starts, and h() is attached after it, with the same
            // signal created above.
            final l.a.j_2 _continuation = new l.a.j_2<>(j.c.a.b.a.J($completion), 1);
            _continuation.t();
            final a1 _job = j.c.a.b.a.P(t0.e, _dispatcher, null, new i.q.e(_callable, _continuation, null), 2, null);
            _continuation.h(new i.q.d(_cancellationSignal, _job));
            _value = _continuation.s();
        }
        return _value;
    }

    @Override
    public LiveData<List<Thing>> getAll() {
        final String _sql = "SELECT * FROM things";
        final q _statement = q.k(_sql, 0);
        // The callable and its statement live as long as the returned LiveData, not for a single
        // query.
        return __db.e_2.b(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                // Called only at garbage collection, so the statement is kept across every rerun
                // of call().
                _statement.m();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                final Cursor _cursor = i.q.x.b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.p.a.l(_cursor, "id");
                    final int _cursorIndexOfServerId = i.p.a.l(_cursor, "serverId");
                    final int _cursorIndexOfDescription = i.p.a.l(_cursor, "description");
                    final int _cursorIndexOfIsDone = i.p.a.l(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = i.p.a.l(_cursor, "isPremium");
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
    public LiveData<List<Thing>> getDone() {
        // This matches only rows stored as exactly 1. The writes above store true as 1, so it
        // selects every done Thing.
        final String _sql = "SELECT * FROM things WHERE isDone=1";
        final q _statement = q.k(_sql, 0);
        return __db.e_2.b(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                _statement.m();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                final Cursor _cursor = i.q.x.b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.p.a.l(_cursor, "id");
                    final int _cursorIndexOfServerId = i.p.a.l(_cursor, "serverId");
                    final int _cursorIndexOfDescription = i.p.a.l(_cursor, "description");
                    final int _cursorIndexOfIsDone = i.p.a.l(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = i.p.a.l(_cursor, "isPremium");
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
        // Selects rows whose serverId is 0. Unlike id, serverId is written without nullif, so a 0
        // passed in is stored as 0.
        final String _sql = "SELECT * FROM things WHERE serverId=0";
        final q _statement = q.k(_sql, 0);
        return __db.e_2.b(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                _statement.m();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                final Cursor _cursor = i.q.x.b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.p.a.l(_cursor, "id");
                    final int _cursorIndexOfServerId = i.p.a.l(_cursor, "serverId");
                    final int _cursorIndexOfDescription = i.p.a.l(_cursor, "description");
                    final int _cursorIndexOfIsDone = i.p.a.l(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = i.p.a.l(_cursor, "isPremium");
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
        // Writes store false as 0, so this returns every Thing whose isPremium is false.
        final String _sql = "SELECT * FROM things WHERE isPremium=0";
        final q _statement = q.k(_sql, 0);
        return __db.e_2.b(new String[]{
            "things"}, false, new Callable<List<Thing>>() {
            @Override
            public void finalize() {
                _statement.m();
            }

            @Override
            public List<Thing> call() throws Exception {
                final List<Thing> _result;
                final Cursor _cursor = i.q.x.b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = i.p.a.l(_cursor, "id");
                    final int _cursorIndexOfServerId = i.p.a.l(_cursor, "serverId");
                    final int _cursorIndexOfDescription = i.p.a.l(_cursor, "description");
                    final int _cursorIndexOfIsDone = i.p.a.l(_cursor, "isDone");
                    final int _cursorIndexOfIsPremium = i.p.a.l(_cursor, "isPremium");
                    _result = new ArrayList<Thing>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Thing _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpServerId;
                        _tmpServerId = _cursor.getLong(_cursorIndexOfServerId);
                        final String _tmpDescription;
                        // A NULL description comes back as null, never as an empty string.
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
