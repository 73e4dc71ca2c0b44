// Stand-in for Google Play Billing (4.0 shapes), written for this app's calls only.
// It answers unpaid: no purchase, no history and no products, unless a test delivers one.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class Purchase {
    private final JSONObject json;
    // Set by BillingClient once the store has acknowledged the purchase.
    boolean acknowledged;

    /** For tests: builds a purchase from its JSON; the signature is not checked. */
    public Purchase(String json, String signature) throws JSONException {
        this.json = new JSONObject(json);
        this.acknowledged = this.json.optBoolean("acknowledged", true);
    }

    /** 1 = purchased, 2 = pending (a JSON purchaseState of 4). */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : 1;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        if (json.has("productIds")) {
            JSONArray ids = json.optJSONArray("productIds");
            if (ids != null) {
                for (int i = 0; i < ids.length(); i++) {
                    skus.add(ids.optString(i));
                }
            }
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
