/*
 * Handles swipes on the things list. A swipe asks for confirmation through DialogHelper: the
 * delete answer is a mode 1 SwipeAction, and the other two callbacks get a mode 0 one that redraws
 * the row. Dragging never reorders items. All movement is off while the adapter is in select mode.
 */
package app.norrovo;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.util.DialogHelper;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class SwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final NorroVo things;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        boolean selectMode = NorroVo.getRecyclerAdapter(this.things).isSelectModeOn();
        int flags = 0;
        // No movement while selecting; otherwise idle, swipe and drag flags packed per action state
        if (!selectMode) {
            flags = super.getMovementFlags(recyclerView, viewHolder);
        }
        return flags;
    }

    public SwipeCallback(NorroVo things, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.things = things;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false means a drag never moves an item in the list.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        NorroVo norroVo = this.things;
        // Read once here and captured by both actions, so they act on the row that was swiped.
        int position = viewHolder.getAdapterPosition();
        SwipeAction deleteAction = new SwipeAction(1, position, this);
        SwipeAction restoreAction = new SwipeAction(0, position, this);
        // The restore action fills both remaining callback slots, so only the delete answer
        // removes the thing.
        DialogHelper.show(norroVo, "Do you want to delete this forever ?", deleteAction, restoreAction, restoreAction);
    }
}
