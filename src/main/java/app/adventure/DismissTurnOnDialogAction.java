/*
 * Closes the turn-on-location dialog if the fragment's child fragment manager holds one under the
 * tag please_turn_on_dialog.
 */
package app.adventure;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissTurnOnDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final AdventureFragment fragment;

    public DismissTurnOnDialogAction(AdventureFragment adventureFragment) {
        super(0);
        this.fragment = adventureFragment;
    }

    @Override
    public Unit invoke() {
        Fragment dialog = this.fragment.getChildFragmentManager().findFragmentByTag("please_turn_on_dialog");
        // A null lookup means no such dialog is present, and the action does nothing. The cast
        // assumes any fragment under that tag is a TurnOnLocationDialogFragment.
        if (dialog != null) {
            ((TurnOnLocationDialogFragment) dialog).dismiss();
        }
        return Unit.INSTANCE;
    }
}
