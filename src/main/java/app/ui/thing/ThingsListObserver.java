/*
 * Reacts to each new list of things from the view model and decides which thing is current. The
 * first delivery restores the thing saved as in progress, or picks a random one if there is none.
 * Later deliveries keep the current thing if its id is still in the list, and otherwise pick again
 * or clear it. Each path either posts to currentDoingState or calls pickRandomThing, which posts
 * later, so the refresh observer updates the UI.
 */
package app.ui.thing;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

import valnotia.studios.awan.database.room.thing.Thing;

public final class ThingsListObserver<T> implements Observer {
    public final ThingsFragment fragment;

    /**
     * This method is called when things've been obtained from the repository
     */
    @Override
    public void onChanged(Object value) {
        List<Thing> things = (List<Thing>) value;
        if (!fragment.getViewModel().initialized) {
            final ThingsViewModel defaultViewmodel = fragment.getViewModel();
            List<Thing> currentDoingThing = new ArrayList<>();
            for (Thing thing : defaultViewmodel.things.getValue()) {
                // The saved id is compared with every entry, and only the first match is used.
                if (thing.getId() == defaultViewmodel.preferences.sharedPreferences.getLong("current_doing_thing", 0L)) {
                    currentDoingThing.add(thing);
                }
            }
            if (!currentDoingThing.isEmpty()) {
                defaultViewmodel.currentThing = currentDoingThing.get(0);
                defaultViewmodel.currentDoingState.postValue(true);
            } else {
                defaultViewmodel.pickRandomThing();
            }
            // Set after either outcome, so later deliveries take the else branch and the swap
            // button starts responding.
            fragment.getViewModel().initialized = true;
        } else {
            final ThingsViewModel defaultViewmodel = fragment.getViewModel();
            List<Thing> things_ = defaultViewmodel.things.getValue();
            if (things_ == null || things_.isEmpty()) {
                defaultViewmodel.currentThing = null;
                // With no things left, the current thing is cleared and a refresh is posted, so
                // updateUi shows the blank state.
                defaultViewmodel.currentDoingState.postValue(true);
            } else if (defaultViewmodel.currentThing == null) {
                defaultViewmodel.pickRandomThing();
            } else {
                List<Thing> currentDoingThing = new ArrayList<>();
                for (Thing t : things_) {
                    final Thing currentThing = defaultViewmodel.currentThing;
                    if (currentThing.getId() == t.getId()) {
                        currentDoingThing.add(t);
                    }
                }
                // The current thing is no longer in the list, for example a custom thing that was
                // deleted, so another one is picked.
                if (currentDoingThing.isEmpty()) {
                    defaultViewmodel.pickRandomThing();
                } else {
                    // Taking the entry from the new list picks up changes to it, such as its done
                    // flag after the current thing is marked finished.
                    defaultViewmodel.currentThing = currentDoingThing.get(0);
                    defaultViewmodel.currentDoingState.postValue(true);
                }
            }
        }
    }

    public ThingsListObserver(ThingsFragment fragment) {
        this.fragment = fragment;
    }
}
