/*
 * Drives the premium upgrade screen. It gives the premium view model a billing model from the same
 * activity scope, fills the perk list, and observes prices, purchase results and checkout state.
 * Billing starts connecting only after its listener is attached. Each button launches the purchase
 * flow for one product through the view model's billing reference.
 */
package valnotia.studios.awan.ui.upgradetopremium;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import ads.interstitial.helper.BillingViewModel;
import app.premium.PremiumBillingListener;
import app.premium.PremiumPerksAdapter;
import app.premium.PremiumViewModel;
import app.premium.UpgradeStateObserver;

import valnotia.studios.awan.R;

import unnamed.PremiumPriceObserver;
import unnamed.PurchaseObserver;

/**
 * Upgrade screen: lists the premium perks and offers the lifetime and the monthly purchase.
 */
public final class UpgradePremiumActivity extends AppCompatActivity {
    public PremiumViewModel viewModel;
    public Button lifetimeButton;
    public Button monthlyButton;

    public static PremiumViewModel getViewModel(UpgradePremiumActivity activity) {
        return activity.viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_premium);

        viewModel = new ViewModelProvider(this).get(PremiumViewModel.class);
        BillingViewModel billing = new ViewModelProvider(this).get(BillingViewModel.class);
        // The click handlers below read billing back through this field, so both models come from
        // this activity's provider and share its lifetime.
        viewModel.billing = billing;

        RecyclerView perks = findViewById(R.id.perksRecyclerView);
        PremiumPerksAdapter adapter = new PremiumPerksAdapter();
        // The perk list is taken from the view model, so the same list is shown again after a
        // rotation.
        adapter.perks = viewModel.perkList;
        perks.setAdapter(adapter);

        lifetimeButton = findViewById(R.id.lifetimeButton);
        monthlyButton = findViewById(R.id.monthlyButton);

        // Mode 0 labels the lifetime button, mode 1 the monthly button.
        viewModel.premiumPrice.observe(this, new PremiumPriceObserver<>(0, this));
        viewModel.subsPrice.observe(this, new PremiumPriceObserver<>(1, this));
        // Mode 0 handles a successful purchase, mode 1 a failed one.
        viewModel.premiumState.observe(this, new PurchaseObserver<>(0, this));
        viewModel.purchaseFailed.observe(this, new PurchaseObserver<>(1, this));
        billing.checkoutFlow.observe(this, new UpgradeStateObserver<>(this));

        // Once billing is set up, the listener queries both products for their prices.
        billing.listener = new PremiumBillingListener(viewModel);
        // The billing model itself is passed as the connection state listener. The listener field
        // is set first, so the setup result has somewhere to go.
        billing.billingClient.startConnection(billing);

        // The billing library's product types are "inapp" for a one-time purchase and "subs" for a
        // subscription. Each button pairs one type with its product id.
        lifetimeButton.setOnClickListener(v -> viewModel.getBilling().launchPurchaseFlow("inapp", "awan_premium"));
        monthlyButton.setOnClickListener(v -> viewModel.getBilling().launchPurchaseFlow("subs", "awan_subs"));
    }
}
