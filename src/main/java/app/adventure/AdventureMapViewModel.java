/*
 * Holds the adventure map state for the fragment: map overlay handles, the stored adventure list
 * from the repository, LiveData for a single adventure marker and for the radius, and the target
 * location, radius and adventuring flag restored from shared preferences at construction. The
 * saved target is a latitude and longitude in one space-separated string, parsed once here.
 * Nothing in this class writes later field changes back to preferences. Background work can use
 * coroutineScope, which runs on the IO dispatcher.
 */
package app.adventure;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.adventure.Adventure;
import app.repository.AdventureRepository;
import app.repository.AppPreferences;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class AdventureMapViewModel extends AndroidViewModel {
    /**
     * Map overlay handles, null until something assigns them.
     */
    public Marker currentMarker;
    public Polyline routeLine;
    public Circle radiusCircle;
    public final AppPreferences prefs;
    public final AdventureRepository repository;
    public final LiveData<List<Adventure>> adventures;
    public final MutableLiveData<Adventure> adventureMarker;
    public final MutableLiveData<Integer> radiusValue;
    public Pair<Double, Double> targetLocation;
    public double radius;
    public boolean isAdventuring;
    public final CoroutineScope coroutineScope;

    public AdventureMapViewModel(Application application) {
        super(application);
        Application app = getApplication();
        this.prefs = new AppPreferences(app);
        this.repository = new AdventureRepository(application);
        this.adventures = this.repository.adventureDao.getAll();
        this.adventureMarker = new MutableLiveData<>();
        // Seeded with 0 so the LiveData already holds a value before anything is posted.
        this.radiusValue = new MutableLiveData<>(Integer.valueOf(0));
        String position = this.prefs.sharedPreferences.getString("current_target_adventure_position", "");
        Pair<Double, Double> location;
        // An empty or absent preference means no target is set, so targetLocation stays null.
        if (position.length() == 0) {
            location = null;
        } else {
            // Split on every single space, keeping empty parts
            String delimiter = " ";
            List<String> parts;
            int index = position.indexOf(delimiter, 0);
            if (index != -1) {
                ArrayList<String> found = new ArrayList<>(10);
                parts = found;
                int start = 0;
                // Each pass takes the text up to the next space. For "51.5 -0.12" the loop adds
                // "51.5", and the add after the loop takes the remainder "-0.12". Two spaces in a
                // row produce an empty part.
                do {
                    found.add(position.subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = position.indexOf(delimiter, start);
                } while (index != -1);
                found.add(position.subSequence(start, position.length()).toString());
            } else {
                parts = Collections.singletonList(position);
            }
            // Only the first two parts are read and any further parts are ignored.
            // Double.parseDouble throws NumberFormatException on non-numeric text.
            Double latitude = Double.parseDouble(parts.get(0));
            Double longitude = Double.parseDouble(parts.get(1));
            location = new Pair<>(latitude, longitude);
        }
        this.targetLocation = location;
        String savedRadius = this.prefs.sharedPreferences.getString("adventure_radius", "");
        // The radius is stored as a string. When it is absent it defaults to 200.0; otherwise a
        // value such as "350" becomes 350.0.
        this.radius = savedRadius.length() == 0 ? 200.0 : Double.parseDouble(savedRadius);
        this.isAdventuring = this.prefs.sharedPreferences.getBoolean("is_adventuring", false);
        // Scope on the IO dispatcher, used from outside this class, for example to save a finished
        // adventure.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }
}
