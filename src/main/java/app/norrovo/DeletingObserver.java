package app.norrovo;

import i.n.o_2;

import l.a.i0;

import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class DeletingObserver<T> implements o_2<Boolean> {
    public final NorroVo things;

    @Override
    public void a(Boolean deleting) {
        k.j.b.e.d(deleting, "it");
        // Only true acts: the deleting dialog is closed and selection mode is left in a new
        // coroutine.
        if (deleting.booleanValue()) {
            NorroVo.dismissDialog(this.things, "deleting_dialog");
            j.c.a.b.a.P(j.c.a.b.a.a(i0.a), null, null, new ExitSelectionModeCoroutine(this, null), 3, null);
        }
    }

    public DeletingObserver(NorroVo things) {
        this.things = things;
    }
}
