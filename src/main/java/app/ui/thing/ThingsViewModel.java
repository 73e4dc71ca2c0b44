package app.ui.thing;

import android.app.Application;

import androidx.lifecycle.LiveData;

import i.n.n_2;

import java.util.List;

import k.h.j.a.h;

import l.a.i0;
import l.a.z;

import app.repository.AppPreferences;
import app.repository.ThingRepository;

import valnotia.studios.awan.database.room.thing.Thing;

/**
 * Holds the thing shown on the Things screen. currentThing is set by the list observer and by the
 * picking coroutine. currentDoingState is posted after each change so the fragment redraws.
 */
public final class ThingsViewModel extends i.n.a {
    public final ThingRepository thingRepository;
    public final AppPreferences preferences;
    public final LiveData<List<Thing>> things;
    public Thing currentThing;
    public final n_2<Boolean> currentDoingState;
    public final z scope;
    public boolean initialized;

    public ThingsViewModel(Application application) {
        super(application);
        this.thingRepository = new ThingRepository(application);
        this.preferences = new AppPreferences(application);
        // The query is chosen once, from the preference at construction. Changing the include-done
        // setting only affects a view model built afterwards.
        this.things = this.preferences.includeDoneThings() ? thingRepository.thingDao.getAllThings() : thingRepository.thingDao.getUndoneThings();
        this.currentDoingState = new n_2<>(false);
        this.scope = j.c.a.b.a.a(i0.b);
    }

    /**
     * Whether or not [currentThing] is current doing
     */
    public final boolean isCurrentDoing() {
        // A thing is current doing when its id equals the saved "current_doing_thing" preference;
        // writing 0 clears it.
        return currentThing != null && preferences.sharedPreferences.getLong("current_doing_thing", 0L) == currentThing.getId();
    }

    /**
     * Get a completely random thing
     */
    public final void pickRandomThing() {
        j.c.a.b.a.P(this.scope, null, null, new PickRandomThingCoroutine(null), 3, null);
    }

    @k.h.j.a.e(c = "valnotia.studios.awan.ui.thing.ThingsFragmentViewModel$getRandomThing$1", f = "ThingsFragmentViewModel.kt", l = {}, m = "invokeSuspend")
    final class PickRandomThingCoroutine extends h implements k.j.a.c<z, k.h.d<? super k.f>, Object> {

        @Override
        public final k.h.d<k.f> f(Object obj, k.h.d<?> completion) {
            return (k.h.d<k.f>) (k.h.d) new PickRandomThingCoroutine(completion);
        }

        @Override
        public final Object e(Object scope, Object completion) {
            k.h.d continuation = (k.h.d) completion;
            final ThingsViewModel viewModel = ThingsViewModel.this;
            continuation.d();
            k.f unit = k.f.a;
            j.c.a.b.a.o0(unit);
            // Picking a new thing abandons the one in progress. The saved doing id is cleared
            // first, so the new pick starts as not doing.
            if (viewModel.currentThing != null && viewModel.isCurrentDoing())
                viewModel.preferences.setCurrentDoingThing(0L);
            final List<Thing> things = viewModel.things.d();
            // With no list yet, or an empty list, currentThing stays as it was and nothing is
            // posted.
            if (things != null && !things.isEmpty()) {
                int lastIndex = things.size() - 1;
                // Index is uniform over 0..size-1. Math.random() is below 1, so with 4 things the
                // product is under 4 and truncates to 0-3.
                viewModel.currentThing = things.get((int) (Math.random() * (lastIndex + 1 - 0) + 0));
                viewModel.currentDoingState.h(true);
            }
            return unit;
        }

        @Override
        public final Object j(Object obj) {
            j.c.a.b.a.o0(obj);
            final ThingsViewModel viewModel = ThingsViewModel.this;
            if (viewModel.currentThing != null && viewModel.isCurrentDoing())
                viewModel.preferences.setCurrentDoingThing(0L);
            final List<Thing> things = viewModel.things.d();
            if (things  != null && !things.isEmpty()) {
                int lastIndex = things.size() - 1;
                viewModel.currentThing = things.get((int) (Math.random() * (lastIndex + 1 - 0) + 0));
                viewModel.currentDoingState.h(true);
            }
            return k.f.a;
        }

        PickRandomThingCoroutine(k.h.d completion) {
            super(2, completion);
        }
    }
}
