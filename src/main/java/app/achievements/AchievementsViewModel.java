/*
 * Holds the achievements screen's data across configuration changes: a repository built on the
 * application context, the done things its DAO exposes as LiveData, and a selection mode flag that
 * starts false.
 */
package app.achievements;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.ThingRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.database.room.thing.Thing;

public final class AchievementsViewModel extends AndroidViewModel {

    public final ThingRepository repository;
    public final LiveData<List<Thing>> things;
    public final MutableLiveData<Boolean> selectionMode;
    // Adapter for recyclerview
    public AchievementsAdapter adapter;

    public AchievementsViewModel(final Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        // The application, not an activity, backs the repository, so it outlives any one screen.
        Application appContext = getApplication();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplication()");
        repository = new ThingRepository(appContext);
        things = repository.thingDao.getDone();
        selectionMode = new MutableLiveData<>(false);
    }

}
