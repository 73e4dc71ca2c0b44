/*
 * Full-width dialog asking the user to turn on location. Its two buttons share one listener class,
 * told apart by an int: kind 0 runs the optional cancelCallback, and kind 1 opens the system
 * location settings screen. The dialog is made non-cancelable, so back presses and outside touches
 * do not close it; closing it is left to the callback or to other code.
 */
package app.adventure;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ads.interstitial.helper.FullWidthDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import valnotia.studios.awan.R;

public final class TurnOnLocationDialogFragment extends FullWidthDialog {
    /**
     * Set by whoever shows the dialog. If it is left null, the cancel button does nothing.
     */
    public Function0<Unit> cancelCallback;

    public TurnOnLocationDialogFragment() {
        super(R.layout.turn_on_dialog_fragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.cancelButton).setOnClickListener(new ButtonClickListener(0, this));
        view.findViewById(R.id.gotoSettingsButton).setOnClickListener(new ButtonClickListener(1, this));
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // getDialog returns null when the fragment is not shown as a dialog, hence the check.
            dialog.setCancelable(false);
        }
    }

    /**
     * One listener type serves both buttons. kind chooses the branch, and owner is the dialog
     * fragment, cast back on each click.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        public final int kind;
        public final Object owner;

        @Override
        public final void onClick(View view) {
            switch (this.kind) {
                case 0:
                    Function0<Unit> cancelCallback = ((TurnOnLocationDialogFragment) this.owner).cancelCallback;
                    if (cancelCallback != null) {
                        cancelCallback.invoke();
                    }
                    return;
                case 1:
                    FragmentActivity activity = ((TurnOnLocationDialogFragment) this.owner).requireActivity();
                    // Opens the location source settings screen through its intent action string.
                    // Nothing here dismisses the dialog, so it is still there when the user
                    // returns.
                    activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    return;
                default:
                    throw null;
            }
        }

        public ButtonClickListener(int kind, Object owner) {
            this.kind = kind;
            this.owner = owner;
        }
    }
}
