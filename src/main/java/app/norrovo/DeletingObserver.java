/*
 * Reacts to a Boolean LiveData value. A false value does nothing. A true value closes the dialog
 * tagged deleting_dialog and launches ExitSelectionModeCoroutine for this observer on the default
 * dispatcher.
 */
package app.norrovo;

import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import valnotia.studios.awan.ui.norrovo.NorroVo;

public final class DeletingObserver<T> implements Observer<Boolean> {
    public final NorroVo things;

    @Override
    public void onChanged(Boolean deleting) {
        Intrinsics.checkNotNullExpressionValue(deleting, "it");
        if (deleting.booleanValue()) {
            NorroVo.dismissDialog(this.things, "deleting_dialog");
            // A new scope is built for each true value, so this job is not tied to the screen's
            // mainScope.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new ExitSelectionModeCoroutine(this).run(c));
        }
    }

    public DeletingObserver(NorroVo things) {
        this.things = things;
    }
}
