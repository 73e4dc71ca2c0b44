/*
 * Mirrors the observed list of things on the achievements screen: each change shows the
 * empty-state layout only when the list is empty and hands the list to the screen's adapter.
 */
package app.achievements;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import valnotia.studios.awan.database.room.thing.Thing;
import valnotia.studios.awan.ui.achievements.Achievements;

public final class AchievementListObserver<T> implements Observer<List<Thing>> {
    @Override
    public void onChanged(final List<Thing> things) {
        // A null list would throw here, so the observed source must emit a non-null list.
        achievements.nothingFoundLayout.setVisibility(things.isEmpty() ? View.VISIBLE : View.GONE);
        Achievements.getAdapter(achievements).submitList(things);
    }

    public final Achievements achievements;

    public AchievementListObserver(Achievements achievements) {
        super();
        this.achievements = achievements;
    }

}
