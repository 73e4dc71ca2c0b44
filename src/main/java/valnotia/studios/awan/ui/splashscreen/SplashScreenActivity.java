package valnotia.studios.awan.ui.splashscreen;

import android.os.Bundle;

import ads.interstitial.helper.BillingViewModel;
import app.policy.PolicyDialogListener;
import app.ui.premium2.PremiumViewModel;

import i.b.c.i_2;
import i.l.b.l_2;
import i.n.t;
import i.n.u;
import i.n.v;

import valnotia.studios.awan.R;

import shared.SplashStateObserver;

public final class SplashScreenActivity extends i_2 {
    public PremiumViewModel viewModel;

    public static final class SplashPolicyListener implements PolicyDialogListener {
        public final PremiumViewModel viewModel;

        public SplashPolicyListener(PremiumViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onAgree() {
            // Apart from the stored-flag path in onCreate, this is the only route to setupBilling
            // shown here.
            viewModel.setupBilling();
        }

        @Override
        public void onDisagree() {
            // Disagreeing never sets up billing. It only gives premiumLoading true.
            viewModel.premiumLoading.h(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start this lookup returns null. Only a dialog that survived from an earlier
        // instance under this tag is found and passed to F0.
        l_2 policyDialog = (l_2) q().I("policy_dialog");

        if (policyDialog != null) {
            policyDialog.F0(false, false);
        }

        setContentView(R.layout.activity_splash_screen);

        // Same lookup as ViewModelProvider(this).get(PremiumViewModel.class)
        v store = i();
        u.b_2 factory = l();
        String canonicalName = PremiumViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        t model = store.a.get(key);
        if (PremiumViewModel.class.isInstance(model)) {
            if (factory instanceof u.e) {
                ((u.e) factory).b(model);
            }
        }
        else {
            model = factory instanceof u.c ? ((u.c) factory).c(key, PremiumViewModel.class) : factory.a(PremiumViewModel.class);
            t oldModel = store.a.put(key, model);
            if (oldModel != null) {
                oldModel.d();
            }
        }
        viewModel = (PremiumViewModel) model;

        // Same lookup as ViewModelProvider(this).get(BillingViewModel.class)
        v billingStore = i();
        u.b_2 billingFactory = l();
        String billingCanonicalName = BillingViewModel.class.getCanonicalName();
        if (billingCanonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String billingKey = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + billingCanonicalName;
        t billingModel = billingStore.a.get(billingKey);
        if (BillingViewModel.class.isInstance(billingModel)) {
            if (billingFactory instanceof u.e) {
                ((u.e) billingFactory).b(billingModel);
            }
        }
        else {
            billingModel = billingFactory instanceof u.c ? ((u.c) billingFactory).c(billingKey, BillingViewModel.class) : billingFactory.a(BillingViewModel.class);
            t oldBillingModel = billingStore.a.put(billingKey, billingModel);
            if (oldBillingModel != null) {
                oldBillingModel.d();
            }
        }
        // Taken from the same activity store, so the billing view model shares the premium view
        // model's scope. It is reattached on every onCreate.
        viewModel.billing = (BillingViewModel) billingModel;

        // Three observers of one class, told apart by index 0 to 2.
        viewModel.splashDone.e(this, new SplashStateObserver<>(0, this));
        viewModel.premiumLoading.e(this, new SplashStateObserver<>(1, this));
        viewModel.premium.e(this, new SplashStateObserver<>(2, this));

        // The default false sends a first run to the else branch. Billing is set up here only once
        // the stored flag is true.
        if (viewModel.settings.preferences.getBoolean("is_policy_accepted", false)) {
            viewModel.setupBilling();
        }
        else {
            viewModel.premium.h(Boolean.TRUE);
        }
    }
}
