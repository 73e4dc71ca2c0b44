/*
 * Watches the selection mode flag and, each time it turns true, launches
 * ExitSelectionModeCoroutine on a new scope running on the default dispatcher.
 */
package app.achievements;

import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import valnotia.studios.awan.ui.achievements.Achievements;

public final class SelectionModeObserver<T> implements Observer<Boolean> {

    /**
     * Unboxing in the if test throws if the flag is null; false launches nothing.
     */
    @Override
    public void onChanged(final Boolean selectionMode) {
        // Launches ExitSelectionModeCoroutine once selection mode is switched on
        if (selectionMode) {
            // A fresh scope is made per call and not stored.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ExitSelectionModeCoroutine(this).invoke(c));
        }
    }

    public final Achievements achievements;

    public SelectionModeObserver(Achievements achievements) {
        super();
        this.achievements = achievements;
    }

}
