package unnamed;

import android.content.Intent;

import app.policy.PolicyDialog;
import app.policy.PolicyViewModel;
import app.ui.premium2.PremiumViewModel;

import i.n.o_2;
import i.n.t;
import i.n.u;
import i.n.v;

import valnotia.studios.awan.ui.main.MainActivity;
import valnotia.studios.awan.ui.splashscreen.SplashScreenActivity;

/**
 * All modes act only on true, and none of them filters null before unboxing. Target must be a
 * SplashScreenActivity.
 */
public final class SplashStateObserver<T> implements o_2 {
    public final int mode;
    public final Object target;

    public SplashStateObserver(int i, Object target) {
        this.mode = i;
        this.target = target;
    }

    @Override
    public final void a(Object obj) {
        Boolean bool = (Boolean) obj;
        switch (this.mode) {
            case 0:
                k.j.b.e.d(bool, "it");
                // Mode 0 opens MainActivity and finishes the splash, so the splash is not left on
                // the back stack.
                if (bool.booleanValue()) {
                    ((SplashScreenActivity) this.target).startActivity(new Intent((SplashScreenActivity) this.target, MainActivity.class));
                    ((SplashScreenActivity) this.target).finish();
                    return;
                }
                return;
            case 1:
                k.j.b.e.d(bool, "it");
                // Mode 1 closes every activity in the task.
                if (bool.booleanValue()) {
                    ((SplashScreenActivity) this.target).finishAffinity();
                    return;
                }
                return;
            case 2:
                k.j.b.e.d(bool, "it");
                if (bool.booleanValue()) {
                    PolicyDialog policyDialog = new PolicyDialog();
                    SplashScreenActivity activity = (SplashScreenActivity) this.target;
                    // look up the dialog's view model in the activity's store, creating it if absent
                    v store = activity.i();
                    u.b_2 factory = activity.l();
                    String canonicalName = PolicyViewModel.class.getCanonicalName();
                    if (canonicalName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    // The key follows the androidx ViewModelProvider default-key format. As a
                    // result, this yields the same instance that provider would return for
                    // PolicyViewModel on this activity.
                    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                    t model = store.a.get(key);
                    // An existing PolicyViewModel is reused. A factory of type u.e has b called on
                    // the reused model.
                    if (PolicyViewModel.class.isInstance(model)) {
                        if (factory instanceof u.e) {
                            ((u.e) factory).b(model);
                        }
                    } else {
                        model = factory instanceof u.c ? ((u.c) factory).c(key, PolicyViewModel.class) : factory.a(PolicyViewModel.class);
                        t previous = store.a.put(key, model);
                        // An object of another type stored under the key is replaced, and d is
                        // called on the replaced object.
                        if (previous != null) {
                            previous.d();
                        }
                    }
                    k.j.b.e.d(model, "ViewModelProvider(this).\u2026logViewModel::class.java)");
                    PolicyViewModel policyViewModel = (PolicyViewModel) model;
                    k.j.b.e.e(policyViewModel, "<set-?>");
                    // The dialog's view model and its callback are both assigned before I0 is
                    // called.
                    policyDialog.viewModel = policyViewModel;
                    PolicyViewModel dialogViewModel = policyDialog.getViewModel();
                    PremiumViewModel premiumViewModel = ((SplashScreenActivity) this.target).viewModel;
                    // A missing activity viewModel throws here, before the dialog is launched or
                    // premium is changed.
                    if (premiumViewModel == null) {
                        k.j.b.e.k("viewModel");
                        throw null;
                    }
                    dialogViewModel.callback = new SplashScreenActivity.SplashPolicyListener(premiumViewModel);

                    // The tag "policy_dialog" identifies this dialog in the manager returned by q.
                    policyDialog.I0(((SplashScreenActivity) this.target).q(), "policy_dialog");
                    PremiumViewModel premiumViewModel2 = ((SplashScreenActivity) this.target).viewModel;
                    if (premiumViewModel2 == null) {
                        k.j.b.e.k("viewModel");
                        throw null;
                    }
                    // premium is set to false only after the dialog has been handed to I0.
                    premiumViewModel2.premium.j(Boolean.FALSE);
                }
                return;
            default:
                throw null;
        }
    }
}
