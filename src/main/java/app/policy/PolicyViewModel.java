package app.policy;

import android.app.Application;

import app.repository.AppPreferences;

import k.j.b.e;

/**
 * Holds the preferences and the listener that PolicyDialog's buttons report to.
 */
public final class PolicyViewModel extends i.n.a {
    public PolicyDialog.PolicyDialogListener callback;
    public final AppPreferences preferences;

    public PolicyViewModel(Application application) {
        super(application);
        e.e(application, "application");
        this.preferences = new AppPreferences(application);
    }
}
