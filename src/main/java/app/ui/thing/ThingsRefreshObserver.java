package app.ui.thing;

import androidx.lifecycle.Observer;

/**
 * Any value posted to currentDoingState redraws the screen. The value itself is ignored; only the
 * change matters.
 */
public final class ThingsRefreshObserver<T> implements Observer {
    public final ThingsFragment fragment;

    /**
     * This method is called when mutating the current state.
     * It may be when picking a new Thing.
     */
    @Override
    public void onChanged(Object value) {
        fragment.updateUi();
    }

    public ThingsRefreshObserver(ThingsFragment fragment) {
        this.fragment = fragment;
    }
}
