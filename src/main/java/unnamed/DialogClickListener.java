/*
 * Handles a dialog button press by running an optional no-argument Kotlin callback, recording in a
 * shared boolean holder that the press happened, and then cancelling the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Modes 0 and 1 run identical steps. State must be a Ref.BooleanRef.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object action;
    public final Object state;

    public DialogClickListener(int mode, Object action, Object state) {
        this.mode = mode;
        this.action = action;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                // The dialog argument must be non-null, or Kotlin's check throws before the
                // callback runs or the flag is set.
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                Function0<Unit> callback = (Function0<Unit>) this.action;
                // The action may be null; then only the flag is set and the dialog cancelled.
                if (callback != null) {
                    callback.invoke();
                }
                ((Ref.BooleanRef) this.state).element = true;
                dialogInterface.cancel();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                Function0<Unit> callback2 = (Function0<Unit>) this.action;
                if (callback2 != null) {
                    callback2.invoke();
                }
                ((Ref.BooleanRef) this.state).element = true;
                dialogInterface.cancel();
                return;
            default:
                throw null;
        }
    }
}
