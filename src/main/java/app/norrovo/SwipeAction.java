package app.norrovo;

import i.p.c.x;

import java.util.Objects;

import valnotia.studios.awan.database.room.thing.Thing;
import valnotia.studios.awan.ui.norrovo.NorroVo;

/**
 * The answer to the delete prompt. Mode 0 redraws the swiped row at position, and mode 1 deletes
 * the thing found there.
 */
public final class SwipeAction extends k.j.b.f implements k.j.a.a<k.f> {
    public final int mode;
    public final int position;
    public final Object swipeCallback;

    @Override
    public final k.f a() {
        switch (this.mode) {
            // Keep the thing: redraw the swiped row
            case 0:
                NorroVo.getRecyclerAdapter(((SwipeCallback) this.swipeCallback).things).d(this.position);
                return k.f.a;
            // Delete the thing
            case 1:
                NorroVoViewModel viewModel = NorroVo.getViewModel(((SwipeCallback) this.swipeCallback).things);
                x adapter = NorroVo.getRecyclerAdapter(((SwipeCallback) this.swipeCallback).things);
                // The item is read from the adapter's current list when the user answers, using
                // the position captured at swipe.
                Object item = adapter.c_3.f.get(this.position);
                k.j.b.e.d(item, "getItem(pos)");
                Thing thing = (Thing) item;
                Objects.requireNonNull(viewModel);
                k.j.b.e.e(thing, "thing");
                // Deletion is launched in the view model's own scope rather than awaited here.
                j.c.a.b.a.P(viewModel.scope, null, null, new DeleteThingCoroutine(viewModel, thing, null), 3, null);
                return k.f.a;
            // Other modes throw a NullPointerException.
            default:
                throw null;
        }
    }

    public SwipeAction(int mode, int position, Object swipeCallback) {
        super(0);
        this.mode = mode;
        this.position = position;
        this.swipeCallback = swipeCallback;
    }
}
