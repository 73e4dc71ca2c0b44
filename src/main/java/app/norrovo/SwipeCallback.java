package app.norrovo;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.util.DialogUtils;

import i.p.c.t;

import valnotia.studios.awan.ui.norrovo.NorroVo;

/**
 * A swipe on a thing row asks before deleting it. Moves are never accepted.
 */
public final class SwipeCallback extends t.g {
    public final NorroVo things;

    @Override
    public int e(RecyclerView recyclerView, RecyclerView.b0 viewHolder) {
        k.j.b.e.e(recyclerView, "recyclerView");
        k.j.b.e.e(viewHolder, "viewHolder");
        boolean selectMode = NorroVo.getRecyclerAdapter(this.things).selectMode;
        int flags = 0;
        // No movement while selecting; otherwise idle, swipe and drag flags packed per action state
        if (!selectMode) {
            int dragDirs = this.e_2;
            int swipeDirs = this.d;
            // Swipe bits sit at 8, drag bits at 16, and their union at 0. For example, swipe 4 and
            // drag 0 give 4 | 4 << 8 = 0x404.
            flags = (swipeDirs | dragDirs) << 0 | swipeDirs << 8 | dragDirs << 16;
        }
        return flags;
    }

    public SwipeCallback(NorroVo things, int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
        this.things = things;
    }

    @Override
    public boolean h(RecyclerView recyclerView, RecyclerView.b0 viewHolder, RecyclerView.b0 target) {
        k.j.b.e.e(recyclerView, "recyclerView");
        k.j.b.e.e(viewHolder, "viewHolder");
        k.j.b.e.e(target, "target");
        // Returning false rejects every move, so dragging cannot reorder rows.
        return false;
    }

    @Override
    public void i(RecyclerView.b0 viewHolder, int direction) {
        k.j.b.e.e(viewHolder, "viewHolder");
        NorroVo norroVo = this.things;
        // The position is captured at swipe time and reused by both actions.
        int position = viewHolder.e();
        SwipeAction deleteAction = new SwipeAction(1, position, this);
        SwipeAction restoreAction = new SwipeAction(0, position, this);
        // Only the first callback deletes; restoreAction is passed for both remaining outcomes.
        DialogUtils.showConfirmDialog(norroVo, "Do you want to delete this forever ?", deleteAction, restoreAction, restoreAction);
    }
}
