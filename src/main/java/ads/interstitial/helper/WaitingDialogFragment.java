package ads.interstitial.helper;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
    public void m0(View view, Bundle savedInstanceState) {
        k.j.b.e.e(view, "view");

        Dialog dialog = this.k0;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        View messageView = view.findViewById(R.id.waitingMessage);
        k.j.b.e.d(messageView, "view.findViewById(R.id.waitingMessage)");
        this.waitingMessage = (TextView) messageView;

        TextView waitingMessage = this.waitingMessage;
        if (waitingMessage == null) {
            k.j.b.e.k("waitingMessage");
            throw null;
        }
        Bundle arguments = this.j_3;

        waitingMessage.setText(arguments != null ? arguments.getString("waiting_message") : null);
    }
}
