/*
 * Keeps the policy dialog's preferences and listener in a view model, so PolicyDialogClickListener
 * can reach both through the dialog.
 */
package app.policy;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.repository.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyViewModel extends AndroidViewModel {
    /**
     * When null, agreeing still stores the preference and closes the dialog, and disagreeing still
     * closes it.
     */
    public PolicyDialog.PolicyDialogListener callback;
    public final AppPreferences preferences;

    public PolicyViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.preferences = new AppPreferences(application);
    }
}
