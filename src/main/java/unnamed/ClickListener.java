/*
 * One click listener class serves two buttons, chosen by mode: mode 0 puts an AdventureFragment
 * into adventuring and refreshes its layout visibility, and mode 1 opens a RadiusDialog on that
 * fragment's parent fragment manager.
 */
package unnamed;

import android.view.View;

import app.adventure.AdventureFragment;
import app.radius.dialog.RadiusDialog;

public final class ClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AdventureFragment.setAdventuring((AdventureFragment) this.target, true);
                ((AdventureFragment) this.target).updateLayoutVisibility();
                return;
            case 1:
                new RadiusDialog().show(((AdventureFragment) this.target).getParentFragmentManager(), null);
                return;
            default:
                // Any other mode ends in a NullPointerException.
                throw null;
        }
    }
}
