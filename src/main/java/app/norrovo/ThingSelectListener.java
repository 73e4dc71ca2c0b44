package app.norrovo;

import valnotia.studios.awan.database.room.thing.Thing;
import valnotia.studios.awan.ui.norrovo.NorroVo;

/**
 * A tap on a row opens the add dialog for that thing.
 */
public final class ThingSelectListener implements ThingAdapter.ItemClickListener {
    public final NorroVo things;

    public ThingSelectListener(NorroVo things) {
        this.things = things;
    }

    @Override
    public void onItemClick(Thing thing) {
        k.j.b.e.e(thing, "thing");
        NorroVo.showAddDialog(this.things, thing);
    }
}
