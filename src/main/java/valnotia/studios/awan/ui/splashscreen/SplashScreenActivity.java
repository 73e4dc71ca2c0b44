package valnotia.studios.awan.ui.splashscreen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import ads.interstitial.helper.BillingViewModel;
import app.policy.PolicyDialog.PolicyDialogListener;
import app.ui.splashscreen.SplashScreenViewModel;

import valnotia.studios.awan.R;

import unnamed.SplashStateObserver;

public final class SplashScreenActivity extends AppCompatActivity {
    public SplashScreenViewModel viewModel;

    public static final class SplashPolicyListener implements PolicyDialogListener {
        public final SplashScreenViewModel viewModel;

        public SplashPolicyListener(SplashScreenViewModel viewModel) {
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
            // Disagreeing never sets up billing. It only gives policyDeclined true.
            viewModel.getPolicyDeclined().setValue(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a fresh start this lookup returns null. Only a dialog that survived from an earlier
        // instance under this tag is found and passed to dismiss.
        DialogFragment policyDialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag("policy_dialog");

        if (policyDialog != null) {
            policyDialog.dismiss();
        }

        setContentView(R.layout.activity_splash_screen);

        viewModel = new ViewModelProvider(this).get(SplashScreenViewModel.class);

        // Taken from the same activity store, so the billing view model shares the splash view
        // model's scope. It is reattached on every onCreate.
        viewModel.billing = new ViewModelProvider(this).get(BillingViewModel.class);

        // Three observers of one class, told apart by index 0 to 2.
        viewModel.getSplashDone().observe(this, new SplashStateObserver<>(0, this));
        viewModel.getPolicyDeclined().observe(this, new SplashStateObserver<>(1, this));
        viewModel.getShowPolicyDialog().observe(this, new SplashStateObserver<>(2, this));

        // The default false sends a first run to the else branch. Billing is set up here only once
        // the stored flag is true.
        if (viewModel.getPreferences().sharedPreferences.getBoolean("is_policy_accepted", false)) {
            viewModel.setupBilling();
        }
        else {
            viewModel.getShowPolicyDialog().setValue(Boolean.TRUE);
        }
    }
}
