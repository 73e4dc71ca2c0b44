package ads.interstitial.helper;

import android.app.Application;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import i.n.n_2;

import j.b.a.a.j_2;
import j.b.a.a.k_2;
import j.b.a.a.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import k.j.b.e;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Use this to implement in-app purchases.
 */
public final class BillingViewModel extends i.n.a implements j_2, j.b.a.a.e {
    public final n_2<k.c<j.b.a.a.f, j.b.a.a.c>> checkoutFlow = new n_2<>(new k.c(null, null));
    public j.b.a.a.c billingClient;
    public BillingCallbacks listener;

    @Override
    public void b() {
        BillingCallbacks callbacks = this.listener;

        if (callbacks != null) {
            callbacks.onBillingReady();
        }
    }

    /**
     * Handles updated purchases.
     */
    @Override
    public void a(j.b.a.a.g billingResult, List<Purchase> purchases) {
        e.e(billingResult, "p0");

        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                int purchaseState = purchase.c.optInt("purchaseState", 1);
                int state = 2;
                if (purchaseState != 4) {
                    state = 1;
                }

                if (state == 1) {
                    BillingCallbacks callbacks = this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchased(purchase);
                    }
                } else {

                    int recheckedState = purchase.c.optInt("purchaseState", 1);
                    state = 2;
                    if (recheckedState != 4) {
                        state = 1;
                    }

                    if (state != 1) {
                        BillingCallbacks callbacks = this.listener;
                        if (callbacks != null) {
                            callbacks.onPurchaseCompleted(null);
                        }
                    }
                }
            }
            return;
        }

        BillingCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onPurchaseCompleted(null);
        }
    }

    /**
     * Asks the listener to query products once the billing client is ready.
     */
    @Override
    public void c(j.b.a.a.g p0) {
        e.e(p0, "p0");
        if (this.billingClient.b() && p0.a == 0) {
            BillingCallbacks callbacks = this.listener;
            if (callbacks != null) {
                callbacks.onQueryProducts();
            }
        }
    }

    public final void acknowledgePurchase(Purchase purchase) {
        e.e(purchase, "purchase");
        JSONObject json = purchase.c;
        String purchaseToken = json.optString("token", json.optString("purchaseToken"));
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        j.b.a.a.a params = new j.b.a.a.a();
        params.a = purchaseToken;
        e.d(params, "AcknowledgePurchaseParam\u2026ken)\n            .build()");
        this.billingClient.a(params, new j.b.a.a.b_2() {
            @Override
            public final void a(j.b.a.a.g result) {
                e.e(result, "it");
                if (result.a == 0) {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchaseAcknowledged();
                    }
                } else {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchaseAcknowledgeFailed();
                    }
                }
            }
        });
    }

    /**
     * Check if a specific SKU is owned.
     *
     * @param skuType the SKU type.
     * @param skuName the SKU name we want to purchase, one time or subscription.
     */

    public final void checkOwnedPurchase(String skuType, String skuName) {
        e.e(skuType, "skuType");
        e.e(skuName, "skuName");
        this.billingClient.e(skuType, new j.b.a.a.i_2() {
            @Override
            public final void a(j.b.a.a.g billingResult, List<Purchase> mutableList) {
                e.e(billingResult, "billingResult");
                e.e(mutableList, "mutableList");
                BillingCallbacks callbacks;

                if (billingResult.a == 0 && !mutableList.isEmpty()) {
                    boolean empty = mutableList.isEmpty();
                    // whether any purchase contains the requested SKU
                    boolean owned = false;

                    if (!empty) {
                        Iterator<Purchase> iterator = mutableList.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            Purchase purchase = iterator.next();
                            Objects.requireNonNull(purchase);
                            List<String> products = new ArrayList<>();
                            boolean hasProductIds = purchase.c.has("productIds");

                            JSONArray productIds;
                            if (hasProductIds) {
                                productIds = purchase.c.optJSONArray("productIds");
                                if (productIds != null) {
                                    int length = productIds.length();
                                    for (int index = 0; index < length; ++index) {
                                        products.add(productIds.optString(index));
                                    }
                                }
                            } else if (purchase.c.has("productId")) {
                                products.add(purchase.c.optString("productId"));
                            }

                            if (products.contains(skuName)) {
                                owned = true;
                                break;
                            }
                        }
                    }

                    if (owned) {
                        Iterator<Purchase> purchases = mutableList.iterator();

                        Purchase purchase;
                        while (true) {

                            if (!purchases.hasNext()) {
                                return;
                            }
                            purchase = purchases.next();

                            if (purchase.c.optBoolean("acknowledged", true)) {
                                callbacks = BillingViewModel.this.listener;
                                if (callbacks != null) {
                                    callbacks.onPurchaseOwned(purchase);
                                }
                            } else {
                                BillingViewModel.this.acknowledgePurchase(purchase);
                            }
                        }
                    } else {
                        callbacks = BillingViewModel.this.listener;
                        if (callbacks != null) {
                            callbacks.onOwnedPurchase(skuName);
                        }
                    }
                } else {
                    callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onOwnedPurchase(skuName);
                    }
                }
            }
        });
    }

    /**
     * Queries SKU details related to the products provided.
     *
     * @param skuType the type of SKU.
     * @param skuName the SKU name we want to query, one time or subscription.
     */
    public final void queryProducts(String skuType, String skuName) {
        e.e(skuType, "skuType");
        e.e(skuName, "skuName");

        List skuNames = j.c.a.b.a.S(skuName);
        ArrayList<String> skuList = new ArrayList<>(skuNames);

        k_2 skuDetailsParams = new k_2();
        skuDetailsParams.a = skuType;
        skuDetailsParams.b = skuList;
        e.d(skuDetailsParams, "SkuDetailsParams.newBuil…me))\n            .build()");

        billingClient.f(skuDetailsParams, new l_2() {
            @Override
            public final void a(j.b.a.a.g p0, List<SkuDetails> p1) {
                e.e(p0, "p0");
                if (p0.a == 0 && p1 != null && !p1.isEmpty()) {
                    for (SkuDetails skuDetails : p1) {
                        BillingCallbacks callbacks = BillingViewModel.this.listener;
                        if (callbacks != null) {
                            e.d(skuDetails, "skuDetails");
                            callbacks.onSkuDetails(skuDetails);
                        }
                    }
                } else {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onPriceUnavailable();
                    }
                }
            }
        });
    }

    /**
     * Queries purchase history available for the specified product type.
     *
     * @param skuType the product type, e.g. inapp or subs.
     */
    public final void queryPurchaseHistory(String skuType) {
        e.e(skuType, "skuType");
        this.billingClient.d(skuType, new j.b.a.a.h() {
            @Override
            public final void a(j.b.a.a.g p0, List<PurchaseHistoryRecord> p1) {
                e.e(p0, "p0");
                if (p0.a == 0 && p1 != null && !p1.isEmpty()) {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchaseHistory(skuType, (List<? extends PurchaseHistoryRecord>) p1);
                    }
                } else {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onSkuTypeEmpty(skuType);
                    }
                }
            }
        });
    }

    /**
     * Launches the billing flow for a purchase.
     *
     * @param skuType the type of the SKU.
     * @param skuName the SKU name we want to purchase, one time or subscription.
     */
    public final void launchPurchaseFlow(String skuType, String skuName) {
        e.e(skuType, "skuType");
        e.e(skuName, "skuName");

        List skuNames = j.c.a.b.a.S(skuName);
        ArrayList<String> skuList = new ArrayList<>(skuNames);

        k_2 params = new k_2();
        params.a = skuType;
        params.b = skuList;
        e.d(params, "SkuDetailsParams.newBuil…me))\n            .build()");

        billingClient.f(params, new l_2() {
            @Override
            public final void a(j.b.a.a.g p0, List<SkuDetails> p1) {
                e.e(p0, "p0");
                if (p0.a == 0 && p1 != null && !p1.isEmpty()) {
                    for (SkuDetails skuDetails : p1) {
                        BillingViewModel viewModel = BillingViewModel.this;
                        e.d(skuDetails, "skuDetails");
                        Objects.requireNonNull(viewModel);
                        ArrayList<SkuDetails> skus = new ArrayList<>();
                        skus.add(skuDetails);
                        if (skus.isEmpty()) {
                            throw new IllegalArgumentException("SkuDetails must be provided.");
                        }

                        int count = skus.size();
                        int next;

                        for (int index = 0; index < count; index = next) {
                            next = index + 1;
                            if (skus.get(index) == null) {
                                throw new IllegalArgumentException("SKU cannot be null.");
                            }
                        }

                        if (skus.size() > 1) {
                            SkuDetails first = skus.get(0);
                            String firstType = first.b();

                            for (int index = 0; index < skus.size(); ++index) {

                                SkuDetails other = skus.get(index);


                                if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")) {

                                    if (!firstType.equals(other.b())) {
                                        throw new IllegalArgumentException("SKUs should have the same type.");
                                    }
                                }
                            }

                            String firstPackage = first.c();
                            for (int index = 0; index < skus.size(); ++index) {

                                SkuDetails other = skus.get(index);

                                if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                                        && !firstPackage.equals(other.c())) {
                                    throw new IllegalArgumentException("All SKUs must have the same package name.");
                                }
                            }
                        }

                        j.b.a.a.f flowParams = new j.b.a.a.f(null);
                        flowParams.a = !skus.get(0).c().isEmpty();
                        flowParams.b = null;
                        flowParams.d = null;
                        flowParams.c = null;
                        flowParams.e = 0;
                        flowParams.f = skus;
                        flowParams.g = false;
                        e.d(flowParams, "BillingFlowParams.newBui…ils)\n            .build()");
                        viewModel.checkoutFlow.h(new k.c<>(flowParams, viewModel.billingClient));
                    }
                } else {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchaseCompleted(null);
                    }
                }
            }
        });
    }

    /**
     * Callbacks for billing events.
     */
    public static abstract class BillingCallbacks {
        public void onBillingReady() {
        }

        public abstract void onQueryProducts();

        public void onPurchaseHistory(String skuType, List<? extends PurchaseHistoryRecord> purchaseHistory) {
            e.e(skuType, "skuType");
            e.e(purchaseHistory, "purchaseHistory");
        }

        public void onOwnedPurchase(String skuName) {
            e.e(skuName, "skuName");
        }

        public void onPurchaseOwned(Purchase purchase) {
            e.e(purchase, "purchase");
        }

        public void onSkuTypeEmpty(String skuType) {
            e.e(skuType, "skuType");
        }

        public void onPurchased(Purchase purchase) {
        }

        public void onPurchaseCompleted(Purchase purchase) {
        }

        public void onPurchaseAcknowledgeFailed() {
        }

        public void onPurchaseAcknowledged() {
        }

        public void onPriceUnavailable() {
        }

        public void onSkuDetails(SkuDetails skuDetails) {
            e.e(skuDetails, "skuDetails");
        }
    }

    public BillingViewModel(Application application) {
        super(application);
        e.e(application, "application");

        j.b.a.a.d billingClient = new j.b.a.a.d(null, true, application, this);
        e.d(billingClient, "BillingClient.newBuilder…er(this)\n        .build()");
        this.billingClient = billingClient;

    }
}
