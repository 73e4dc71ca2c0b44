/*
 * Turns billing events into updates on a PremiumViewModel. Setup triggers price queries for the
 * one-time and subscription products, and the returned details fill the matching price LiveData. A
 * completed purchase stores the premium flag in preferences and posts true to premiumState. A
 * failure posts true to purchaseFailed.
 */
package app.premium;

import app.repository.AppPreferences;
import ads.interstitial.helper.BillingViewModel;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * Classic event listener for {@link BillingViewModel}.
 */
public final class PremiumBillingListener extends BillingViewModel.BillingCallbacks {
    public final PremiumViewModel viewModel;

    /**
     * Billing callbacks for a premium view model.
     */
    public PremiumBillingListener(PremiumViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void onQueryProducts() {
        // One one-time product and one subscription are requested; each answer arrives separately
        // in onSkuDetails or onPriceUnavailable.
        this.viewModel.getBilling().queryProducts("inapp", "awan_premium");
        this.viewModel.getBilling().queryProducts("subs", "awan_subs");
    }

    @Override
    public void onPurchaseFailed(Purchase purchase) {
        this.viewModel.purchaseFailed.setValue(true);
    }

    @Override
    public void onPurchased(Purchase purchase) {
        // set premium in shared preferences to unlock several functionalities
        AppPreferences prefs = this.viewModel.prefs;
        // apply() writes the flag asynchronously; the LiveData update below does not wait for the
        // disk write.
        prefs.editor.putBoolean("is_premium", true);
        prefs.editor.apply();
        this.viewModel.premiumState.setValue(true);
    }

    @Override
    public void onPriceUnavailable() {
        // This always targets premiumPrice, even when the failed query was for the subscription.
        this.viewModel.premiumPrice.setValue("-");
    }

    @Override
    public void onSkuDetails(SkuDetails skuDetails) {
        Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");

        String sku = skuDetails.getSku();
        Intrinsics.checkNotNullExpressionValue(sku, "skuDetails.sku");
        MutableLiveData<String> priceTarget;

        // Routes the price by product id; an id other than these two returns without changing
        // anything.
        if (Intrinsics.areEqual(sku, "awan_premium")) {
            priceTarget = this.viewModel.premiumPrice;
        } else {
            if (!Intrinsics.areEqual(sku, "awan_subs")) {
                return;
            }

            priceTarget = this.viewModel.subsPrice;
        }

        priceTarget.setValue(skuDetails.getPrice());
    }
}
