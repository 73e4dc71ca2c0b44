package app.ui.diff;

import i.p.c.q;

import k.j.b.e;

import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Both methods cast their arguments to Thing, so this callback works only on lists of Thing; any
 * other type throws ClassCastException.
 */
public final class ThingDiffCallback extends q.d {
    // Same item when the local ids match
    @Override
    public boolean b(final Object oldItem, final Object newItem) {
        final Thing oldThing = (Thing) oldItem;
        final Thing newThing = (Thing) newItem;
        return oldThing.getId() == newThing.getId();
    }

    // Same contents when every stored column matches
    @Override
    public boolean a(final Object oldItem, final Object newItem) {
        final Thing oldThing = (Thing) oldItem;
        final Thing newThing = (Thing) newItem;
        // The id is checked again here. Description is the only field compared through a call; the
        // rest are primitives compared with ==.
        return oldThing.getId() == newThing.getId()
                && oldThing.getServerId() == newThing.getServerId()
                && e.a(oldThing.getDescription(), newThing.getDescription())
                && oldThing.isPremium() == newThing.isPremium()
                && oldThing.isDone() == newThing.isDone();
    }
}
