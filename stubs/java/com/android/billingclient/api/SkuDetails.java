// Stand-in for Google Play Billing (4.0 shapes), written for this app's calls only.
// It answers unpaid: no purchase, no history and no products, unless a test delivers one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetails {
    private final JSONObject json;

    /** For tests: builds product details from their JSON. */
    public SkuDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getType() {
        return json.optString("type");
    }
}
