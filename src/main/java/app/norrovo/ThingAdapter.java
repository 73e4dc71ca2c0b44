/*
 * Selectable list adapter for things. Rows are inflated from custom_thing_box and show each
 * thing's description. A click reports the clicked item to an optional ItemClickListener. Diffing
 * uses ThingDiffCallback, and selection behaviour comes from the base adapter.
 */
package app.norrovo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.helper.SelectableRecyclerViewAdapter;
import app.ui.diff.ThingDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

public final class ThingAdapter extends SelectableRecyclerViewAdapter<Thing> {
    /**
     * While null, row clicks are ignored.
     */
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(Thing thing);
    }

    public final class ThingViewHolder extends SelectableRecyclerViewAdapter<Thing>.ViewHolder {
        public final TextView descriptionView;

        public ThingViewHolder(View v, ViewGroup viewGroup) {
            super(v, viewGroup);
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
            // findViewById returns null if the row layout lacks customThingDisplay, which is why
            // onBindViewHolder checks the view before use.
            this.descriptionView = (TextView) v.findViewById(R.id.customThingDisplay);
        }

        @Override
        public void onItemClick() {
            // Clicks are dropped when there is no reported position, since there is no item to look
            // up.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                ThingAdapter adapter = ThingAdapter.this;
                ItemClickListener itemClickListener = adapter.itemClickListener;
                if (itemClickListener != null) {
                    int position = getAdapterPosition();
                    // Looks the item up in the base adapter's current list at the position at
                    // click time.
                    Thing item = adapter.getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(adapterPosition)");
                    itemClickListener.onItemClick(item);
                }
            }
        }
    }

    public ThingAdapter() {
        super(new ThingDiffCallback());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter((SelectableRecyclerViewAdapter.ViewHolder) holder, "holder");
        // The cast holds only because onCreateViewHolder always returns a ThingViewHolder.
        ThingViewHolder viewHolder = (ThingViewHolder) holder;
        Thing paramThing = getItem(position);
        TextView textView = viewHolder.descriptionView;
        if (textView != null) {
            textView.setText(paramThing.getDescription());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View createView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_thing_box, parent, false);
        Intrinsics.checkNotNullExpressionValue(createView, "view");
        return new ThingViewHolder(createView, parent);
    }
}
