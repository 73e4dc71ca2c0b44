/*
 * Wraps a Play Billing client in a view model and turns each asynchronous billing result into a
 * call on one BillingCallbacks listener. The constructor builds the client with this object as its
 * purchases-updated listener. After a successful setup, onBillingSetupFinished asks the listener
 * to query products. The query methods then report details, ownership or history back through the
 * same listener. A purchase does not start here: launchPurchaseFlow posts flow params and the
 * client to checkoutFlow, and an observer of that LiveData launches the flow.
 */
package ads.interstitial.helper;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Use this to implement in-app purchases.
 */
public final class BillingViewModel extends AndroidViewModel implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * Starts as a pair of two nulls, so observers get a value at once; launchPurchaseFlow later
     * replaces it with built flow params and the client, so observers must skip the pair while
     * either side is null.
     */
    public final MutableLiveData<Pair<BillingFlowParams, BillingClient>> checkoutFlow = new MutableLiveData<>(new Pair<>(null, null));
    /**
     * Built in the constructor and used directly by every query and acknowledge method;
     * onBillingSetupFinished also reads isReady on it.
     */
    public BillingClient billingClient;
    /**
     * Every dispatch checks this for null first, so results that arrive while no listener is set
     * are dropped without error.
     */
    public BillingCallbacks listener;

    @Override
    public void onBillingServiceDisconnected() {
        // Copied to a local so that the null check and the call use the same reference even if the
        // field is reassigned in between.
        BillingCallbacks callbacks = this.listener;

        if (callbacks != null) {
            callbacks.onBillingDisconnected();
        }
    }

    /**
     * Handles updated purchases.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");

        // Code 0 is BillingResponseCode.OK; any other code, or a null list, falls through to the
        // single onPurchaseFailed(null) below, so a cancelled checkout reports one failure.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                int state = purchase.getPurchaseState();

                // State 1 is PurchaseState.PURCHASED; each purchase in the list gets its own
                // callback, so two completed purchases call onPurchased twice.
                if (state == 1) {
                    BillingCallbacks callbacks = this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchased(purchase);
                    }
                } else {

                    state = purchase.getPurchaseState();

                    if (state != 1) {
                        BillingCallbacks callbacks = this.listener;
                        if (callbacks != null) {
                            // Pending or unspecified purchases are reported as failures, and null
                            // is passed instead of the purchase object.
                            callbacks.onPurchaseFailed(null);
                        }
                    }
                }
            }
            // Returning here keeps a successful list from also reaching the failure report below.
            return;
        }

        BillingCallbacks callbacks = this.listener;
        if (callbacks != null) {
            callbacks.onPurchaseFailed(null);
        }
    }

    /**
     * Asks the listener to query products once the billing client is ready.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "p0");
        // Both the ready check and an OK code are required; on a failed setup the listener gets no
        // call at all.
        if (this.billingClient.isReady() && billingResult.getResponseCode() == 0) {
            BillingCallbacks callbacks = this.listener;
            if (callbacks != null) {
                callbacks.onQueryProducts();
            }
        }
    }

    /**
     * Sends only the purchase token; the result comes back asynchronously as
     * onPurchaseAcknowledged or onPurchaseAcknowledgeFailed, neither of which carries the
     * purchase. checkOwnedPurchase also calls this for purchases that are not yet acknowledged.
     */
    public final void acknowledgePurchase(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "purchase");
        String purchaseToken = purchase.getPurchaseToken();

        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        this.billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
            @Override
            public final void onAcknowledgePurchaseResponse(BillingResult result) {
                Intrinsics.checkNotNullParameter(result, "it");
                if (result.getResponseCode() == 0) {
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
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        Intrinsics.checkNotNullParameter(skuName, "skuName");
        this.billingClient.queryPurchasesAsync(skuType, new PurchasesResponseListener() {
            @Override
            public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchaseList) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                Intrinsics.checkNotNullParameter(purchaseList, "mutableList");
                BillingCallbacks callbacks;

                // An error code and an empty purchase list both end in onPurchaseNotOwned, so the
                // listener cannot tell a failed query from a product that was never bought.
                if (billingResult.getResponseCode() == 0 && !purchaseList.isEmpty()) {
                    boolean empty = purchaseList.isEmpty();
                    // whether any purchase contains the requested SKU
                    boolean owned = false;

                    // First pass: stops at the first purchase whose SKU list contains skuName.
                    if (!empty) {
                        Iterator<Purchase> iterator = purchaseList.iterator();

                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }

                            Purchase purchase = iterator.next();
                            Objects.requireNonNull(purchase);
                            List<String> products = purchase.getSkus();

                            if (products.contains(skuName)) {
                                owned = true;
                                break;
                            }
                        }
                    }

                    // The second pass visits every purchase in the list, not only the match. For
                    // example, with A acknowledged and B not, A goes to onPurchaseOwned and B is
                    // sent to acknowledgePurchase.
                    if (owned) {
                        Iterator<Purchase> purchases = purchaseList.iterator();

                        Purchase purchase;
                        while (true) {

                            if (!purchases.hasNext()) {
                                // The callback ends when the list runs out; there is no separate
                                // completion event.
                                return;
                            }
                            purchase = purchases.next();

                            if (purchase.isAcknowledged()) {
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
                            callbacks.onPurchaseNotOwned(skuName);
                        }
                    }
                } else {
                    callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchaseNotOwned(skuName);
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
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        Intrinsics.checkNotNullParameter(skuName, "skuName");

        // The single name becomes a one-element list, so at most that one product's details come
        // back.
        List skuNames = CollectionsKt.listOf(skuName);
        ArrayList<String> skuList = new ArrayList<>(skuNames);

        SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();

        billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsResponseListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Intrinsics.checkNotNullParameter(billingResult, "p0");
                // Each returned detail is forwarded separately; an error, a null list or an empty
                // list gives exactly one onPriceUnavailable.
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        BillingCallbacks callbacks = BillingViewModel.this.listener;
                        if (callbacks != null) {
                            Intrinsics.checkNotNullExpressionValue(skuDetails, "skuDetails");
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
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        // skuType is captured by the callback and passed back, so one listener can tell which type
        // a history or empty result belongs to.
        this.billingClient.queryPurchaseHistoryAsync(skuType, new PurchaseHistoryResponseListener() {
            @Override
            public final void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryList) {
                Intrinsics.checkNotNullParameter(billingResult, "p0");
                // A successful query with no records is reported through onSkuTypeEmpty, the same
                // as an error.
                if (billingResult.getResponseCode() == 0 && purchaseHistoryList != null && !purchaseHistoryList.isEmpty()) {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        callbacks.onPurchaseHistory(skuType, (List<? extends PurchaseHistoryRecord>) purchaseHistoryList);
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
        Intrinsics.checkNotNullParameter(skuType, "skuType");
        Intrinsics.checkNotNullParameter(skuName, "skuName");

        List skuNames = CollectionsKt.listOf(skuName);
        ArrayList<String> skuList = new ArrayList<>(skuNames);

        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(skuType).build();

        // Details are fetched first because BillingFlowParams are built from a SkuDetails object,
        // not from a product name.
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                Intrinsics.checkNotNullParameter(billingResult, "p0");
                if (billingResult.getResponseCode() == 0 && skuDetailsList != null && !skuDetailsList.isEmpty()) {
                    for (SkuDetails skuDetails : skuDetailsList) {
                        BillingViewModel viewModel = BillingViewModel.this;
                        Intrinsics.checkNotNullExpressionValue(skuDetails, "skuDetails");
                        BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        // Each detail overwrites the previous value; with the one-element query
                        // above, this posts once.
                        viewModel.checkoutFlow.setValue(new Pair<>(flowParams, viewModel.billingClient));
                    }
                } else {
                    BillingCallbacks callbacks = BillingViewModel.this.listener;
                    if (callbacks != null) {
                        // A failed details lookup is reported as a failed purchase, with null for
                        // the purchase.
                        callbacks.onPurchaseFailed(null);
                    }
                }
            }
        });
    }

    /**
     * Callbacks for billing events.
     */
    public static abstract class BillingCallbacks {
        /**
         * Every hook except onQueryProducts has an empty default body, so subclasses override only
         * the events they care about.
         */
        public void onBillingDisconnected() {
        }

        /**
         * Called only from onBillingSetupFinished, after the client is ready and setup returned
         * OK.
         */
        public abstract void onQueryProducts();

        public void onPurchaseHistory(String skuType, List<? extends PurchaseHistoryRecord> purchaseHistory) {
            Intrinsics.checkNotNullParameter(skuType, "skuType");
            Intrinsics.checkNotNullParameter(purchaseHistory, "purchaseHistory");
        }

        public void onPurchaseNotOwned(String skuName) {
            Intrinsics.checkNotNullParameter(skuName, "skuName");
        }

        public void onPurchaseOwned(Purchase purchase) {
            Intrinsics.checkNotNullParameter(purchase, "purchase");
        }

        public void onSkuTypeEmpty(String skuType) {
            Intrinsics.checkNotNullParameter(skuType, "skuType");
        }

        public void onPurchased(Purchase purchase) {
        }

        /**
         * Every call site in BillingViewModel passes null here.
         */
        public void onPurchaseFailed(Purchase purchase) {
        }

        public void onPurchaseAcknowledgeFailed() {
        }

        public void onPurchaseAcknowledged() {
        }

        public void onPriceUnavailable() {
        }

        public void onSkuDetails(SkuDetails skuDetails) {
            Intrinsics.checkNotNullParameter(skuDetails, "skuDetails");
        }
    }

    public BillingViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        // setListener(this) routes purchase results to onPurchasesUpdated; pending purchases are
        // enabled on the client.
        this.billingClient = BillingClient.newBuilder(application).enablePendingPurchases().setListener(this).build();

    }
}
