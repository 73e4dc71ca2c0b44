/*
 * Opens the screen's add dialog for a thing when the adapter reports a click on its row.
 */
package app.norrovo;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.database.room.thing.Thing;
import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class ThingSelectListener implements ThingAdapter.ItemClickListener {
    public final NorroVo things;

    public ThingSelectListener(NorroVo things) {
        this.things = things;
    }

    @Override
    public void onItemClick(Thing thing) {
        // A null thing is rejected before any dialog opens.
        Intrinsics.checkNotNullParameter(thing, "thing");
        NorroVo.showAddDialog(this.things, thing);
    }
}
