package app.norrovo;

import android.view.View;

import i.n.o_2;

import java.util.List;

import valnotia.studios.awan.database.room.thing.Thing;
import valnotia.studios.awan.ui.norrovo.NorroVo;

/**
 * Applies each new list of things to the screen.
 */
public final class ThingListObserver<T> implements o_2<List<? extends Thing>> {
    public final NorroVo things;

    @Override
    public void a(List list) {
        View view = this.things.nothingFoundLayout;
        if (view != null) {
            // The empty-state layout shows only for an empty list (0 is VISIBLE, 8 is GONE). The
            // adapter still receives the empty list.
            view.setVisibility(list.isEmpty() ? 0 : 8);
            NorroVo.getRecyclerAdapter(this.things).j(list);
            return;
        }
        k.j.b.e.k("nothingFoundLayout");
        throw null;
    }

    public ThingListObserver(NorroVo things) {
        this.things = things;
    }
}
