package unnamed;

import android.content.DialogInterface;

/**
 * Modes 0 and 1 run identical steps. State must be a k.j.b.g.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object action;
    public final Object state;

    public DialogClickListener(int i, Object action, Object state) {
        this.mode = i;
        this.action = action;
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                k.j.b.e.e(dialogInterface, "dialog");
                k.j.a.a callback = (k.j.a.a) this.action;
                // A null action is allowed; the flag is still set and the dialog is still
                // cancelled.
                if (callback != null) {
                    callback.a();
                }
                ((k.j.b.g) this.state).e = true;
                // cancel, unlike dismiss, also runs the dialog's cancel listener if one is set.
                dialogInterface.cancel();
                return;
            case 1:
                k.j.b.e.e(dialogInterface, "dialog");
                k.j.a.a callback2 = (k.j.a.a) this.action;
                if (callback2 != null) {
                    callback2.a();
                }
                ((k.j.b.g) this.state).e = true;
                dialogInterface.cancel();
                return;
            default:
                throw null;
        }
    }
}
