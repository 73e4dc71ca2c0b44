package app.data.adventure;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import i.q.i_2;
import i.q.j_2;
import i.q.o_2;
import i.q.q;
import i.s.a.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k.h.d;

public final class AdventureDaoImpl implements AdventureDao {
    public final o_2 __db;

    public final j_2<Adventure> __insertionAdapterOfAdventure;

    public final i_2<Adventure> __deletionAdapterOfAdventure;

    public final i_2<Adventure> __updateAdapterOfAdventure;

    public AdventureDaoImpl(final o_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdventure = new j_2<Adventure>(__db) {
            @Override
            public String c() {
                // nullif writes an id of 0 as NULL and any other id as given, e.g. 0 becomes NULL
                // and 7 stays 7.
                return "INSERT OR ABORT INTO `adventures` (`id`,`latitude`,`longitude`,`description`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(final f stmt, final Adventure value) {
                stmt.x(1, value.id);
                stmt.P(2, value.latitude);
                stmt.P(3, value.longitude);
                // A null description takes the other branch and is read back as null by getAll.
                if (value.description == null) {
                    stmt.L(4);
                } else {
                    stmt.v(4, value.description);
                }
            }
        };
        this.__deletionAdapterOfAdventure = new i_2<Adventure>(__db) {
            @Override
            public String c() {
                // Only the id is bound, so the coordinates and description on the passed object
                // play no part in the match.
                return "DELETE FROM `adventures` WHERE `id` = ?";
            }

            @Override
            public void e(final f stmt, final Adventure value) {
                stmt.x(1, value.id);
            }
        };
        this.__updateAdapterOfAdventure = new i_2<Adventure>(__db) {
            @Override
            public String c() {
                // Placeholders 1 and 5 both take value.id, so this never moves a row to another
                // id. An id with no row updates nothing.
                return "UPDATE OR ABORT `adventures` SET `id` = ?,`latitude` = ?,`longitude` = ?,`description` = ? WHERE `id` = ?";
            }

            @Override
            public void e(final f stmt, final Adventure value) {
                stmt.x(1, value.id);
                stmt.P(2, value.latitude);
                stmt.P(3, value.longitude);
                if (value.description == null) {
                    stmt.L(4);
                } else {
                    stmt.v(4, value.description);
                }
                stmt.x(5, value.id);
            }
        };
    }

    @Override
    public Object insert(final Adventure adventure,
            final d<? super k.f> continuation) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                __db.a();
                __db.i();
                try {
                    __insertionAdapterOfAdventure.f(adventure);
                    // Reached only when the adapter call returns without throwing. A throw skips
                    // this, and j() in the finally runs in every case.
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final Adventure adventure,
            final d<? super k.f> continuation) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                __db.a();
                __db.i();
                try {
                    __updateAdapterOfAdventure.f(adventure);
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final Adventure adventure,
            final d<? super k.f> continuation) {
        return i.q.f.a(__db, true, new Callable<k.f>() {
            @Override
            public k.f call() throws Exception {
                __db.a();
                __db.i();
                try {
                    __deletionAdapterOfAdventure.f(adventure);
                    __db.m();
                    return k.f.a;
                } finally {
                    __db.j();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<Adventure>> getAll() {
        final String _sql = "SELECT  * FROM adventures";
        final q _statement = q.k(_sql, 0);
        // Keep this table name in step with the table named in the query above.
        return __db.e_2.b(new String[]{
            "adventures"}, false, new Callable<List<Adventure>>() {
            @Override
            public void finalize() {
                _statement.m();
            }

            @Override
            public List<Adventure> call() throws Exception {
                final List<Adventure> _result;
                final Cursor _cursor = i.q.x.b_2.a(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, so the order of columns
                    // in the table does not matter.
                    final int _cursorIndexOfId = i.p.a.l(_cursor, "id");
                    final int _cursorIndexOfLatitude = i.p.a.l(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = i.p.a.l(_cursor, "longitude");
                    final int _cursorIndexOfDescription = i.p.a.l(_cursor, "description");
                    // Presized to the row count. An empty table yields an empty list, never null.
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
                        // The NULL check comes first so that a NULL column is mapped to null
                        // explicitly.
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item = new Adventure(_tmpId, _tmpLatitude, _tmpLongitude, _tmpDescription);
                        _result.add(_item);
                    }
                } finally {
                    // Closed in finally so that a throw while reading a row still closes the
                    // cursor.
                    _cursor.close();
                }
                return _result;
            }
        });
    }
}
