/*
 * Holds the data repository, the preferences object and a coroutine scope on the IO dispatcher,
 * all built from the application, along with the currently selected adventure, which is read
 * through its getter.
 */
package app.adventure.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.adventure.Adventure;
import app.repository.AdventureRepository;
import app.repository.AppPreferences;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class AdventureViewModel extends AndroidViewModel {

    public final AdventureRepository database;
    public final AppPreferences preferences;
    public final CoroutineScope scope;
    /**
     * The constructor never sets this public field, so it stays null until other code assigns it.
     */
    public Adventure currentAdventure;

    public final Adventure getCurrentAdventure() {
        return this.currentAdventure;
    }

    public AdventureViewModel(Application application) {
        super(application);
        database = new AdventureRepository(application);
        preferences = new AppPreferences(application);
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

}
