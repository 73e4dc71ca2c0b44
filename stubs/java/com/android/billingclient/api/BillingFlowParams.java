// Stand-in for Google Play Billing (4.0 shapes), written for this app's calls only.
// It answers unpaid: no purchase, no history and no products, unless a test delivers one.
package com.android.billingclient.api;

public final class BillingFlowParams {
    // Kept so that the params hold what they were built with; the stand-in never reads it.
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
