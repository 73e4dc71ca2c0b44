/*
 * Drives SplashScreenActivity from boolean LiveData signals, one meaning per mode. Mode 0 opens
 * MainActivity and finishes the splash. Mode 1 closes the splash and the activities under it with
 * the same affinity. Mode 2 shows the policy dialog. Every mode requires a non-null value and acts
 * only on true. Mode 2 links the dialog to an activity-scoped PolicyViewModel and to a listener
 * over the splash view model, then clears the showPolicyDialog request.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.policy.PolicyDialog;
import app.policy.PolicyViewModel;
import app.ui.splashscreen.SplashScreenViewModel;

import kotlin.jvm.internal.Intrinsics;

import valnotia.studios.awan.ui.main.MainActivity;
import valnotia.studios.awan.ui.splashscreen.SplashScreenActivity;

public final class SplashStateObserver<T> implements Observer {
    public final int mode;
    public final Object target;

    public SplashStateObserver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        switch (this.mode) {
            case 0:
                // A null value throws a NullPointerException here, as in each of the three modes;
                // false leaves the activity as it is.
                Intrinsics.checkNotNullExpressionValue(value, "it");
                if (value.booleanValue()) {
                    ((SplashScreenActivity) this.target).startActivity(new Intent((SplashScreenActivity) this.target, MainActivity.class));
                    ((SplashScreenActivity) this.target).finish();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullExpressionValue(value, "it");
                if (value.booleanValue()) {
                    ((SplashScreenActivity) this.target).finishAffinity();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullExpressionValue(value, "it");
                if (value.booleanValue()) {
                    PolicyDialog policyDialog = new PolicyDialog();
                    SplashScreenActivity activity = (SplashScreenActivity) this.target;
                    // A ViewModelProvider keyed on the activity returns the same PolicyViewModel
                    // on repeated calls within that activity, so the dialog shares this instance
                    // with any other user scoped there.
                    PolicyViewModel policyViewModel = new ViewModelProvider(activity).get(PolicyViewModel.class);
                    Intrinsics.checkNotNullParameter(policyViewModel, "<set-?>");
                    // The dialog's view model and its callback are both assigned before show is
                    // called.
                    policyDialog.viewModel = policyViewModel;
                    PolicyViewModel dialogViewModel = policyDialog.getViewModel();
                    SplashScreenViewModel splashViewModel = ((SplashScreenActivity) this.target).viewModel;
                    if (splashViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The listener wraps the splash view model, so anything the policy dialog
                    // reports through this callback reaches that model via SplashPolicyListener.
                    dialogViewModel.callback = new SplashScreenActivity.SplashPolicyListener(splashViewModel);

                    // The tag "policy_dialog" identifies this dialog in the manager returned by
                    // getSupportFragmentManager.
                    policyDialog.show(((SplashScreenActivity) this.target).getSupportFragmentManager(), "policy_dialog");
                    SplashScreenViewModel splashViewModel2 = ((SplashScreenActivity) this.target).viewModel;
                    if (splashViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // showPolicyDialog is set to false only after the dialog has been handed to show.
                    splashViewModel2.getShowPolicyDialog().postValue(Boolean.FALSE);
                }
                return;
            default:
                throw null;
        }
    }
}
