// Stand-in for Google Play Billing (4.0 shapes), written for this app's calls only.
// It answers unpaid: no purchase, no history and no products. Only a test's own call
// (completePurchase) buys something, which the install then owns until the next test's install.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BillingClient {

    // The store's side of the install: the application it serves, what that install owns by
    // product type, and the listener that the app registered last.
    private static Context install;
    private static final Map<String, List<Purchase>> owned = new HashMap<>();
    private static PurchasesUpdatedListener purchasesListener;

    public static Builder newBuilder(Context context) {
        // Another application is another install (each test has its own): it owns nothing yet.
        if (context.getApplicationContext() != install) {
            install = context.getApplicationContext();
            owned.clear();
            purchasesListener = null;
        }
        return new Builder();
    }

    /**
     * For tests only, as a user's payment at the store: the purchase is owned from now on under
     * its product type ("inapp" or "subs"), and the listener that the app registered hears of it.
     */
    public static void completePurchase(Purchase purchase, String skuType) {
        ownedOf(skuType).add(purchase);
        purchasesListener.onPurchasesUpdated(StoreClient.ok(), Collections.singletonList(purchase));
    }

    private static List<Purchase> ownedOf(String skuType) {
        List<Purchase> purchases = owned.get(skuType);
        if (purchases == null) {
            purchases = new ArrayList<>();
            owned.put(skuType, purchases);
        }
        return purchases;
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
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            purchasesListener = listener;
            return new StoreClient();
        }
    }

    /** Answers every call at once, on the calling thread: OK, with what the install owns. */
    private static final class StoreClient extends BillingClient {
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
            for (List<Purchase> purchases : owned.values()) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        purchase.acknowledged = true;
                        listener.onAcknowledgePurchaseResponse(ok());
                        return;
                    }
                }
            }
            // The install owns no purchase with that token: 8 is ITEM_NOT_OWNED.
            listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(8).build());
        }

        @Override
        public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
            listener.onQueryPurchasesResponse(ok(), new ArrayList<>(ownedOf(skuType)));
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
