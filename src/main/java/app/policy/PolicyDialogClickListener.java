/*
 * Click handler shared by both policy dialog buttons; its mode picks the action. Agree needs the
 * checkbox ticked. When it is, it stores is_policy_accepted as true, calls the view model's
 * callback and closes the dialog; otherwise it only shows a toast. Disagree shows a toast, calls
 * the callback and closes the dialog without writing preferences.
 */
package app.policy;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.repository.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyDialogClickListener implements View.OnClickListener {
    /**
     * Held as Object and cast to PolicyDialog in each branch, so only a PolicyDialog can be
     * passed.
     */
    public final Object dialog;
    public final int mode;

    public PolicyDialogClickListener(int mode, Object dialog) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            // Agree button: only accepted once the checkbox is ticked
            case 0:
                if (((PolicyDialog) this.dialog).agreeCheckBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("agreeCheckBox");
                    throw null;
                }
                if (((PolicyDialog) this.dialog).agreeCheckBox.isChecked()) {
                    // The accepted flag is written only here, after the checkbox check; an
                    // unticked box leaves preferences unchanged.
                    AppPreferences preferences = ((PolicyDialog) this.dialog).getViewModel().preferences;
                    preferences.editor.putBoolean("is_policy_accepted", true);
                    preferences.editor.apply();
                    PolicyDialog.PolicyDialogListener policyDialogListener = ((PolicyDialog) this.dialog).getViewModel().callback;
                    // A null callback is skipped; the dialog still closes.
                    if (policyDialogListener != null) {
                        policyDialogListener.onAgree();
                    }
                    ((PolicyDialog) this.dialog).dismiss();
                    return;
                }
                Context context = ((PolicyDialog) this.dialog).requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Intrinsics.checkNotNullParameter(context, "context");
                Toast.makeText(context, "Please tick the checkbox", Toast.LENGTH_SHORT).show();
                return;
            // Disagree button
            case 1:
                Context disagreeContext = ((PolicyDialog) this.dialog).requireContext();
                Intrinsics.checkNotNullExpressionValue(disagreeContext, "requireContext()");
                Intrinsics.checkNotNullParameter(disagreeContext, "context");
                Toast.makeText(disagreeContext, "You don't accept our terms. Bye.", Toast.LENGTH_SHORT).show();
                PolicyDialog.PolicyDialogListener policyDialogListener2 = ((PolicyDialog) this.dialog).getViewModel().callback;
                if (policyDialogListener2 != null) {
                    policyDialogListener2.onDisagree();
                }
                ((PolicyDialog) this.dialog).dismiss();
                return;
            default:
                // Only modes 0 and 1 are handled; any other value throws a NullPointerException.
                throw null;
        }
    }
}
