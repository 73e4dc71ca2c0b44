/*
 * Asks the user to confirm cancelling the current adventure. Only if the user confirms does it
 * clear the adventuring state and refresh which layout the fragment shows.
 */
package app.adventure;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.client.core.util.DialogHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelAdventureClickListener implements View.OnClickListener {
    public final AdventureFragment fragment;

    /**
     * Confirm action for the dialog. It keeps the listener so it can reach the fragment.
     */
    final class CancelAdventureAction extends Lambda<Unit> implements Function0<Unit> {
        final CancelAdventureClickListener listener;

        CancelAdventureAction(CancelAdventureClickListener cancelAdventureClickListener) {
            super(0);
            this.listener = cancelAdventureClickListener;
        }

        @Override
        public Unit invoke() {
            // Runs only after the user confirms. The flag is changed first, so the layout refresh
            // that follows runs after the new state is set.
            AdventureFragment.setAdventuring(this.listener.fragment, false);
            this.listener.fragment.updateLayoutVisibility();
            return Unit.INSTANCE;
        }
    }

    public CancelAdventureClickListener(AdventureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CancelAdventureAction action = new CancelAdventureAction(this);
        FragmentActivity activity = this.fragment.requireActivity();
        // Only the confirm action is supplied; the last two arguments are null.
        DialogHelper.show(activity, "Do you want to cancel this adventure ?", action, null, null);
    }
}
