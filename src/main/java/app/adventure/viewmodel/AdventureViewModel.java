package app.adventure.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.data.adventure.Adventure;
import app.repository.AdventureRepository;
import app.repository.AppPreferences;

import l.a.i0;
import l.a.z;

/**
 * Built from the Application rather than an Activity, so the repository and preferences created
 * here never hold an Activity context.
 */
public final class AdventureViewModel extends AndroidViewModel {

    public final AdventureRepository database;
    public final AppPreferences preferences;
    public final z scope;
    public Adventure currentAdventure;

    public final Adventure getCurrentAdventure() {
        return this.currentAdventure;
    }

    public AdventureViewModel(Application application) {
        super(application);
        database = new AdventureRepository(application);
        preferences = new AppPreferences(application);
        scope = j.c.a.b.a.a(i0.b);
    }

}
