package app.adventure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import valnotia.studios.awan.ui.main.MainActivity;

public final class ReturnToThingsTabAction extends Lambda<Unit> implements Function0<Unit> {
    public final TurnOnLocationDialogFragment fragment;
    public final Function0 onDone;

    public ReturnToThingsTabAction(TurnOnLocationDialogFragment turnOnLocationDialogFragment, Function0 onDone) {
        super(0);
        this.fragment = turnOnLocationDialogFragment;
        this.onDone = onDone;
    }

    /**
     * Switches the main screen to the things tab, then runs onDone. The host must be a MainActivity or the
     * cast throws.
     */
    @Override
    public Unit invoke() {
        ((MainActivity) this.fragment.requireActivity()).getViewModel().setCurrentTab(0);
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
