/*
 * Shows a dialog from the waiting_dialog layout that the user cannot cancel. Its message text
 * comes from the "waiting_message" entry in the fragment arguments.
 */
package ads.interstitial.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.R;

/**
 * Informs the user that the app is doing something.
 */
public final class WaitingDialogFragment extends FullWidthDialog {
    public TextView waitingMessage;

    public WaitingDialogFragment() {
        super(R.layout.waiting_dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        Dialog dialog = getDialog();
        if (dialog != null) {
            // With cancel turned off, back presses and outside touches do not close the dialog, so
            // it stays up until code dismisses it.
            dialog.setCancelable(false);
        }
        View messageView = view.findViewById(R.id.waitingMessage);
        Intrinsics.checkNotNullExpressionValue(messageView, "view.findViewById(R.id.waitingMessage)");
        this.waitingMessage = (TextView) messageView;

        TextView waitingMessage = this.waitingMessage;
        if (waitingMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("waitingMessage");
            throw null;
        }
        Bundle arguments = getArguments();

        // With no arguments, or no "waiting_message" key, the text is set to null and the message
        // shows empty.
        waitingMessage.setText(arguments != null ? arguments.getString("waiting_message") : null);
    }
}
