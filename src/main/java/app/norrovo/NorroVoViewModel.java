/*
 * Holds the NorroVo screen's state. It builds a repository and preferences from the application
 * and exposes the DAO's getUnsynced result as a LiveData list of things. It also keeps saved and
 * deleting flags, which both start false. Background work uses a scope on the IO dispatcher.
 */
package app.norrovo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repository.AppPreferences;
import app.repository.ThingRepository;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import valnotia.studios.awan.database.room.thing.Thing;

public final class NorroVoViewModel extends AndroidViewModel {
    public Thing currentThing;
    public final MutableLiveData<Boolean> deletingFlag;
    public final ThingRepository repository;
    public final MutableLiveData<Boolean> savedFlag;
    public final CoroutineScope scope;
    public final LiveData<List<Thing>> things;
    public ThingAdapter adapter;
    public final AppPreferences preferences;

    public NorroVoViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.repository = new ThingRepository(application);
        this.preferences = new AppPreferences(application);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        // Built once per view model; observers of things get whatever the getUnsynced query
        // delivers over time.
        this.things = this.repository.thingDao.getUnsynced();
        // Starting false means the first value an observer sees is not taken as a save or a
        // delete; SaveResultObserver also posts false back after handling a save.
        this.savedFlag = new MutableLiveData<>(Boolean.FALSE);
        this.deletingFlag = new MutableLiveData<>(Boolean.FALSE);
    }
}
