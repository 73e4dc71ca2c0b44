// Stand-in for Google Play Billing (4.0 shapes), written for this app's calls only.
// It answers unpaid: no purchase, no history and no products, unless a test delivers one.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public abstract class BillingClient {

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract boolean isReady();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener);

    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    public abstract void queryPurchaseHistoryAsync(String skuType,
            PurchaseHistoryResponseListener listener);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params,
            SkuDetailsResponseListener listener);

    public static final class Builder {
        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        // No purchase is ever made here, so the listener is never called.
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new UnpaidClient();
        }
    }

    /** Answers every call at once, on the calling thread, with OK and nothing bought. */
    private static final class UnpaidClient extends BillingClient {
        private boolean ready;

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(0).build();
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            ready = true;
            listener.onBillingSetupFinished(ok());
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            return ok();
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params,
                AcknowledgePurchaseResponseListener listener) {
            listener.onAcknowledgePurchaseResponse(ok());
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(ok(), new ArrayList<Purchase>());
        }

        @Override
        public void queryPurchaseHistoryAsync(String skuType,
                PurchaseHistoryResponseListener listener) {
            listener.onPurchaseHistoryResponse(ok(), new ArrayList<PurchaseHistoryRecord>());
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params,
                SkuDetailsResponseListener listener) {
            listener.onSkuDetailsResponse(ok(), new ArrayList<SkuDetails>());
        }
    }
}
