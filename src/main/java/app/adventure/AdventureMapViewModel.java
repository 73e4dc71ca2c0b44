package app.adventure;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.data.adventure.Adventure;
import app.repository.AdventureRepository;
import app.repository.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import l.a.i0;
import l.a.z;

public final class AdventureMapViewModel extends i.n.a {
    public j.c.a.a.h.f.f targetMarker;
    public j.c.a.a.h.f.i_2 targetOverlay;
    public j.c.a.a.h.f.d radiusOverlay;
    public final AppPreferences prefs;
    public final AdventureRepository repository;
    public final LiveData<List<Adventure>> adventures;
    public final i.n.n_2<Adventure> selectedAdventure;
    public final i.n.n_2<Integer> radiusProgress;
    public Pair<Double, Double> targetLocation;
    public double radius;
    public boolean isAdventuring;
    public final z coroutineScope;

    /**
     * Restores the target location, radius and adventuring flag saved in preferences.
     */
    public AdventureMapViewModel(Application application) {
        super(application);
        Application app = this.c;
        this.prefs = new AppPreferences(app);
        this.repository = new AdventureRepository(application);
        this.adventures = this.repository.dao.getAllAdventures();
        this.selectedAdventure = new i.n.n_2<>();
        this.radiusProgress = new i.n.n_2<>(Integer.valueOf(0));
        // Stored as "latitude longitude" split on single spaces, e.g. "12.5 -3.25" gives
        // Pair(12.5, -3.25). An empty value means no target. "1  2" yields an empty second part,
        // which fails to parse.
        String position = this.prefs.pref.getString("current_target_adventure_position", "");
        Pair<Double, Double> location;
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
                do {
                    found.add(position.subSequence(start, index).toString());
                    start = delimiter.length() + index;
                    index = position.indexOf(delimiter, start);
                } while (index != -1);
                found.add(position.subSequence(start, position.length()).toString());
            } else {
                // Without a space there is only one part, so reading parts.get(1) throws.
                parts = Collections.singletonList(position);
            }
            Double latitude = Double.parseDouble(parts.get(0));
            Double longitude = Double.parseDouble(parts.get(1));
            location = new Pair<>(latitude, longitude);
        }
        this.targetLocation = location;
        String savedRadius = this.prefs.pref.getString("adventure_radius", "");
        // An unset radius defaults to 200.0.
        this.radius = savedRadius.length() == 0 ? 200.0 : Double.parseDouble(savedRadius);
        this.isAdventuring = this.prefs.pref.getBoolean("is_adventuring", false);
        // Scope used for background work such as saving adventures.
        this.coroutineScope = j.c.a.b.a.a(i0.b);
    }
}
