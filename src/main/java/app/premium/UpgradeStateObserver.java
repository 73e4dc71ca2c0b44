package app.premium;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import kotlin.Pair;

import valnotia.studios.awan.ui.upgradetopremium.UpgradePremiumActivity;

/**
 * Observes the checkout flow.
 * <p>
 * Once both the flow params and the billing client are posted, the purchase flow is launched.
 */
public final class UpgradeStateObserver<T> implements Observer {

    public final UpgradePremiumActivity activity;

    public UpgradeStateObserver(UpgradePremiumActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Pair pair = (Pair) obj;

        BillingClient billingProcessor = (BillingClient) pair.getSecond();
        if (pair.getFirst() == null || billingProcessor == null)
            return;

        // launch purchase
        billingProcessor.launchBillingFlow(activity, (BillingFlowParams) pair.getFirst());
    }
}
