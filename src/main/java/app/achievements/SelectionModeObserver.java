package app.achievements;

import i.n.o_2;

import l.a.i0;

import valnotia.studios.awan.ui.achievements.Achievements;

/**
 * Watches the selection-mode flag and acts only when it turns true.
 */
public final class SelectionModeObserver<T> implements o_2<Boolean> {

    @Override
    public void a(final Boolean selectionMode) {
        // Launches SelectionModeCoroutine once selection mode is switched on
        if (selectionMode) {
            j.c.a.b.a.P(j.c.a.b.a.a(i0.a), null, null, new SelectionModeCoroutine(this, null), 3, null);
        }
    }

    public final Achievements achievements;

    public SelectionModeObserver(Achievements achievements) {
        super();
        this.achievements = achievements;
    }

}
