package app.norrovo;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.repository.AppPreferences;
import app.repository.ThingRepository;

import i.n.n_2;

import java.util.List;

import l.a.i0;
import l.a.z;

import valnotia.studios.awan.database.room.thing.Thing;

/**
 * State for the custom things screen: the repository's list plus save and delete flags that
 * observers react to.
 */
public final class NorroVoViewModel extends i.n.a {
    public Thing currentThing;
    public final n_2<Boolean> deletingFlag;
    public final ThingRepository repository;
    public final n_2<Boolean> savedFlag;
    public final z scope;
    public final LiveData<List<Thing>> things;
    public ThingAdapter adapter;
    public final AppPreferences preferences;

    public NorroVoViewModel(Application application) {
        super(application);
        k.j.b.e.e(application, "application");
        this.repository = new ThingRepository(application);
        this.preferences = new AppPreferences(application);
        // A scope for this view model's own work, such as deletion, separate from the screen's
        // mainScope.
        this.scope = j.c.a.b.a.a(i0.b);
        this.things = this.repository.thingDao.getAllThings();
        // Both flags start false. Observers act only on true, so nothing happens until a save or
        // deletion reports in.
        this.savedFlag = new n_2<>(Boolean.FALSE);
        this.deletingFlag = new n_2<>(Boolean.FALSE);
    }
}
