/*
 * Pushes each new list of things into the screen's adapter. The nothing-found layout is shown only
 * while that list is empty.
 */
package app.norrovo;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import valnotia.studios.awan.database.room.thing.Thing;
import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class ThingListObserver<T> implements Observer<List<? extends Thing>> {
    public final NorroVo things;

    @Override
    public void onChanged(List list) {
        View view = this.things.nothingFoundLayout;
        if (view != null) {
            // 0 and 8 are View.VISIBLE and View.GONE: an empty list shows the layout, any other
            // list hides it.
            view.setVisibility(list.isEmpty() ? 0 : 8);
            NorroVo.getRecyclerAdapter(this.things).submitList(list);
            return;
        }
        // If nothingFoundLayout was never set this throws, and the list is not submitted.
        Intrinsics.throwUninitializedPropertyAccessException("nothingFoundLayout");
        throw null;
    }

    public ThingListObserver(NorroVo things) {
        this.things = things;
    }
}
