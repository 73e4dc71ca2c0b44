/*
 * Binds achievement things to rows of a selectable list: each row is inflated from the achievement
 * box layout, gets its selection look from the base adapter and shows the thing's description, and
 * the adapter is built with ThingDiffCallback to compare items.
 */
package app.achievements;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.helper.SelectableRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.ui.diff.ThingDiffCallback;

import valnotia.studios.awan.R;
import valnotia.studios.awan.database.room.thing.Thing;

public final class AchievementsAdapter extends SelectableRecyclerViewAdapter<Thing> {

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Runs on every bind, before the text is set, so a recycled row takes the selection look
        // of its new item.
        holder.bindSelectState();
        final AchievementViewHolder viewholder = (AchievementViewHolder) holder;
        Thing thing = getItem(position);

        // The text view is null when the row layout has no achievementDisplay view; the
        // description is then skipped.
        if ( viewholder.achievementText != null) viewholder.achievementText.setText(thing.getDescription());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.achievement_box, parent, false);

        return new AchievementViewHolder(v, parent);
    }

    public final class AchievementViewHolder extends SelectableRecyclerViewAdapter<Thing>.ViewHolder {

        /**
         * Left empty, so tapping a row runs no action here.
         */
        @Override
        public void onItemClick() {
        }

        public final TextView achievementText;

        public AchievementViewHolder(View v, ViewGroup viewGroup) {
            super(v, viewGroup);
            Intrinsics.checkNotNullParameter(v, "v");
            Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
            achievementText = (TextView) v.findViewById(R.id.achievementDisplay);
        }
    }

    public AchievementsAdapter() {
        super(new ThingDiffCallback());
    }
}
