/*
 * Holds the state of the things screen outside the fragment's view: the observable list of things
 * from the database, the thing currently shown, and a flag that signals UI refreshes. Whether a
 * thing is in progress is not stored here; it is worked out by comparing the thing's id with the
 * id saved in preferences. Random picks run as coroutines on a background scope, so state changes
 * are published with postValue.
 */
package app.ui.thing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.repository.AppPreferences;
import app.repository.ThingRepository;

import valnotia.studios.awan.database.room.thing.Thing;

public final class ThingsViewModel extends AndroidViewModel {
    public final ThingRepository thingRepository;
    public final AppPreferences preferences;
    public final LiveData<List<Thing>> things;
    public Thing currentThing;
    /**
     * Starts false, and later code only posts true, so observers treat each post as a refresh
     * signal rather than reading the value.
     */
    public final MutableLiveData<Boolean> currentDoingState;
    public final CoroutineScope scope;
    /**
     * Set by ThingsListObserver after it handles the first list; until then the fragment ignores
     * the swap button.
     */
    public boolean initialized;

    public ThingsViewModel(Application application) {
        super(application);
        this.thingRepository = new ThingRepository(application);
        this.preferences = new AppPreferences(application);
        // The query is chosen once, from the preference at construction. Changing the premium
        // setting only affects a view model built afterwards.
        this.things = this.preferences.isPremium() ? thingRepository.thingDao.getAll() : thingRepository.thingDao.getNonPremium();
        this.currentDoingState = new MutableLiveData<>(false);
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    }

    /**
     * Whether or not [currentThing] is current doing
     */
    public final boolean isCurrentDoing() {
        // A null current thing counts as not in progress, so callers never read the id of a
        // missing thing.
        return currentThing != null && preferences.sharedPreferences.getLong("current_doing_thing", 0L) == currentThing.getId();
    }

    /**
     * Get a completely random thing
     */
    public final void pickRandomThing() {
        // Returns at once. currentThing changes later on a background thread, and the fragment
        // learns of it through currentDoingState.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PickRandomThingCoroutine(null));
    }

    /**
     * Coroutine body for a random pick: it ends any in-progress state for the current thing, then
     * picks an entry from the list at random.
     */
    @DebugMetadata(c = "valnotia.studios.awan.ui.thing.ThingsFragmentViewModel$getRandomThing$1", f = "ThingsFragmentViewModel.kt", l = {}, m = "invokeSuspend")
    final class PickRandomThingCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new PickRandomThingCoroutine(completion);
        }

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
            final ThingsViewModel viewModel = ThingsViewModel.this;
            completion.getContext();
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            if (viewModel.currentThing != null && viewModel.isCurrentDoing())
                viewModel.preferences.setCurrentDoingThing(0L);
            final List<Thing> things = viewModel.things.getValue();
            if (things != null && !things.isEmpty()) {
                int lastIndex = things.size() - 1;
                viewModel.currentThing = things.get((int) (Math.random() * (lastIndex + 1 - 0) + 0));
                viewModel.currentDoingState.postValue(true);
            }
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ResultKt.throwOnFailure(obj);
            final ThingsViewModel viewModel = ThingsViewModel.this;
            // The saved doing id is reset through setCurrentDoingThing(0L) before picking, so a
            // swap ends the in-progress state of the thing being replaced.
            if (viewModel.currentThing != null && viewModel.isCurrentDoing())
                viewModel.preferences.setCurrentDoingThing(0L);
            // With a null or empty list nothing changes and no refresh is posted, so the old
            // current thing stays.
            final List<Thing> things = viewModel.things.getValue();
            if (things  != null && !things.isEmpty()) {
                int lastIndex = things.size() - 1;
                // For 5 things, lastIndex is 4, Math.random() times 5 lies in [0, 5), and the cast
                // truncates it to an index from 0 to 4.
                viewModel.currentThing = things.get((int) (Math.random() * (lastIndex + 1 - 0) + 0));
                // postValue is needed because this runs off the main thread, where setValue would
                // throw.
                viewModel.currentDoingState.postValue(true);
            }
            return Unit.INSTANCE;
        }

        PickRandomThingCoroutine(Continuation completion) {
            super(2, completion);
        }
    }
}
