/*
 * Reacts to a Boolean LiveData value. On true it shows a toast, sets up a one-time scroll to the
 * end of the list, and resets the view model's saved flag. False values are ignored, and the reset
 * to false is itself a false value.
 */
package app.norrovo;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class SaveResultObserver<T> implements Observer<Boolean> {
    public final NorroVo things;

    @Override
    public void onChanged(Boolean saved) {
        Intrinsics.checkNotNullExpressionValue(saved, "it");
        if (saved.booleanValue()) {
            NorroVo context = this.things;
            Intrinsics.checkNotNullParameter(context, "context");
            Toast.makeText(context, "Saved successfully", Toast.LENGTH_SHORT).show();
            // Scroll to the last item of the list
            int lastIndex = NorroVo.getRecyclerAdapter(this.things).getItemCount() - 1;
            // The count is read before the saved item reaches the adapter. A save into an empty
            // list gives count 0 and lastIndex -1, so no scroll observer is registered.
            if (lastIndex >= 0) {
                RecyclerView recyclerView = this.things.norroVoRecycler;
                if (recyclerView != null) {
                    NorroVo.getRecyclerAdapter(this.things).registerAdapterDataObserver(new ScrollToEndObserver(recyclerView));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("norroVoRecycler");
                    throw null;
                }
            }
            // postValue sets the flag asynchronously; a later true is then handled as a new save.
            NorroVo.getViewModel(this.things).savedFlag.postValue(Boolean.FALSE);
        }
    }

    public SaveResultObserver(NorroVo things) {
        this.things = things;
    }

    /**
     * The saved list reaches the adapter after the flag, so the scroll waits for the adapter's next
     * insert or change and then goes to the last row.
     */
    static final class ScrollToEndObserver extends RecyclerView.AdapterDataObserver {
        final RecyclerView recyclerView;

        ScrollToEndObserver(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Insertions get the same handling as changes, so either one triggers the scroll.
            onItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // Unregisters before scrolling, so only the first data change after a save scrolls and
            // later updates do not.
            adapter.unregisterAdapterDataObserver(this);
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
