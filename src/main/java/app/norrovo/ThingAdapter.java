package app.norrovo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.base.SelectableAdapter;
import app.ui.diff.ThingDiffCallback;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Selectable list of things. Each row shows the thing's description, and a tap reports the thing
 * to itemClickListener.
 */
public final class ThingAdapter extends SelectableAdapter<Thing> {
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(Thing thing);
    }

    public final class ThingViewHolder extends SelectableAdapter<Thing>.SelectableViewHolder {
        public final TextView descriptionView;

        public ThingViewHolder(View v, ViewGroup viewGroup) {
            super(v, viewGroup);
            k.j.b.e.e(v, "v");
            k.j.b.e.e(viewGroup, "viewGroup");
            this.descriptionView = (TextView) v.findViewById(R.id.customThingDisplay);
        }

        @Override
        public void onClicked() {
            // Clicks are dropped when the reported position is -1, since there is no item to look
            // up.
            if (e() != -1) {
                ThingAdapter adapter = ThingAdapter.this;
                ItemClickListener itemClickListener = adapter.itemClickListener;
                // With no listener set, taps do nothing.
                if (itemClickListener != null) {
                    int position = e();
                    Thing item = adapter.c_3.f.get(position);
                    k.j.b.e.d(item, "getItem(adapterPosition)");
                    itemClickListener.onItemClick(item);
                }
            }
        }
    }

    public ThingAdapter() {
        super(new ThingDiffCallback());
    }

    @Override
    public void e(RecyclerView.b0 holder, int position) {
        k.j.b.e.e((SelectableAdapter.SelectableViewHolder) holder, "holder");
        ThingViewHolder viewHolder = (ThingViewHolder) holder;
        Thing paramThing = c_3.f.get(position);
        TextView textView = viewHolder.descriptionView;
        // The view found by id may be null, and the row then stays blank.
        if (textView != null) {
            textView.setText(paramThing.getDescription());
        }
    }

    @Override
    public RecyclerView.b0 f(ViewGroup parent, int viewType) {
        k.j.b.e.e(parent, "parent");
        // Inflated with attach false, leaving attachment to the RecyclerView.
        View createView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_thing_box, parent, false);
        k.j.b.e.d(createView, "view");
        return new ThingViewHolder(createView, parent);
    }
}
