/*
 * Tells RecyclerView's DiffUtil how to compare two Things: identity by local id, and contents by
 * every value the Thing constructor takes.
 */
package app.ui.diff;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.database.room.thing.Thing;

public final class ThingDiffCallback extends DiffUtil.ItemCallback {
    // Same item when the local ids match
    @Override
    public boolean areItemsTheSame(final Object oldItem, final Object newItem) {
        // Items arrive untyped because the callback is declared raw, so anything other than a
        // Thing throws ClassCastException here.
        final Thing oldThing = (Thing) oldItem;
        final Thing newThing = (Thing) newItem;
        return oldThing.getId() == newThing.getId();
    }

    // Same contents when every stored column matches
    @Override
    public boolean areContentsTheSame(final Object oldItem, final Object newItem) {
        final Thing oldThing = (Thing) oldItem;
        final Thing newThing = (Thing) newItem;
        // Intrinsics.areEqual compares descriptions null-safely, so two null descriptions count as
        // equal.
        return oldThing.getId() == newThing.getId()
                && oldThing.getServerId() == newThing.getServerId()
                && Intrinsics.areEqual(oldThing.getDescription(), newThing.getDescription())
                && oldThing.isPremium() == newThing.isPremium()
                && oldThing.isDone() == newThing.isDone();
    }
}
