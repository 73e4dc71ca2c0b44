/*
 * Binds a list of premium perks to RecyclerView rows. Each row shows the perk's description and
 * uses its drawable resource as the background of a circle view. The holder looks up both views
 * once when it is created, and onBindViewHolder fills them for each position. The item count is
 * the current size of the perks list.
 */
package app.premium;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.R;

public final class PremiumPerksAdapter extends RecyclerView.Adapter<PremiumPerksAdapter.PerkViewHolder> {

    /**
     * Starts empty, so nothing is shown until the list is replaced or filled. The adapter reads
     * this list directly, so after a change the caller must notify the adapter for rows to update.
     */
    public List<PremiumViewModel.PremiumPerk> perks = new ArrayList();

    public final static class PerkViewHolder extends RecyclerView.ViewHolder {

        public final TextView perkDescription;
        public final View circleLayout;

        public PerkViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");

            // The views are looked up once per holder and reused on every rebind, so the perks_box
            // layout must contain both ids.
            View findViewById = v.findViewById(R.id.perkDescription);
            Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.perkDescription)");
            this.perkDescription = (TextView) findViewById;

            View findViewById2 = v.findViewById(R.id.circleLayout);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.circleLayout)");
            this.circleLayout = findViewById2;
        }
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(PerkViewHolder holder, int position) {
        PerkViewHolder perkViewHolder = holder;
        Intrinsics.checkNotNullParameter(perkViewHolder, "holder");

        // position comes from RecyclerView and indexes straight into perks; it is valid as long as
        // getItemCount matches the list.
        PremiumViewModel.PremiumPerk perks = this.perks.get(position);
        Context context = perkViewHolder.circleLayout.getContext();
        perkViewHolder.perkDescription.setText(perks.description);
        // circleResource is a drawable id, resolved with the row's own context so that AppCompat
        // can load vector drawables.
        perkViewHolder.circleLayout.setBackground(AppCompatResources.getDrawable(context, perks.circleResource));
    }

    @Override // RecyclerView.Adapter
    public PerkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.premium_perks_box, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "LayoutInflater.from(pare…m_perks_box,parent,false)");
        return new PerkViewHolder(v);
    }

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        return this.perks.size();
    }
}
