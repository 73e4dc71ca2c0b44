/*
 * A single callable whose mode picks one of two behaviours, used as the answers of the
 * swipe-delete dialog. Mode 0 redraws the swiped row so it is shown again in place. Mode 1 deletes
 * the item at that position with DeleteThingCoroutine in the view model's IO scope. The position
 * is captured at swipe time.
 */
package app.norrovo;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import valnotia.studios.awan.database.room.thing.Thing;
import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class SwipeAction extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final int position;
    public final Object swipeCallback;

    @Override
    public final Unit invoke() {
        switch (this.mode) {
            // Keep the thing: redraw the swiped row
            case 0:
                NorroVo.getRecyclerAdapter(((SwipeCallback) this.swipeCallback).things).notifyItemChanged(this.position);
                return Unit.INSTANCE;
            // Delete the thing
            case 1:
                NorroVoViewModel viewModel = NorroVo.getViewModel(((SwipeCallback) this.swipeCallback).things);
                ListAdapter adapter = NorroVo.getRecyclerAdapter(((SwipeCallback) this.swipeCallback).things);
                // The captured index is looked up in the adapter's current list as it stands when
                // the user answers, not as it was when swiped.
                Object item = adapter.getCurrentList().get(this.position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(pos)");
                Thing thing = (Thing) item;
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(thing, "thing");
                // Runs in viewModel.scope on the IO dispatcher; DeleteThingCoroutine gets both the
                // view model and the chosen thing.
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new DeleteThingCoroutine(viewModel, thing).run(c));
                return Unit.INSTANCE;
            // SwipeCallback only builds modes 0 and 1; any other value throws a
            // NullPointerException.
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
