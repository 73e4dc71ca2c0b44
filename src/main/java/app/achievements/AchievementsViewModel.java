package app.achievements;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.repository.ThingRepository;

import i.n.n_2;

import java.util.List;

import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Holds the achievements list and selection state so they outlive a single view.
 */
public final class AchievementsViewModel extends i.n.a {

    public final ThingRepository repository;
    public final LiveData<List<Thing>> things;
    public final n_2<Boolean> selectionMode;
    // Adapter for recyclerview
    public AchievementsAdapter adapter;

    public AchievementsViewModel(final Application application) {
        super(application);
        k.j.b.e.e(application, "application");

        Application appContext = c;
        k.j.b.e.d(appContext, "getApplication()");
        repository = new ThingRepository(appContext);
        // things comes straight from the DAO, with no filtering in between.
        things = repository.thingDao.getThings();
        // Starts false, so SelectionModeObserver does nothing until selection mode is switched on.
        selectionMode = new n_2<>(false);
    }

}
