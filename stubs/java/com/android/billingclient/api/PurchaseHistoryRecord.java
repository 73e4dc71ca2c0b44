// Stand-in for Google Play Billing (4.0 shapes), written for this app's calls only.
// It answers unpaid: no purchase, no history and no products, unless a test delivers one.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHistoryRecord {

    /** For tests: the app only counts records, so the JSON is only checked, not kept. */
    public PurchaseHistoryRecord(String json, String signature) throws JSONException {
        new JSONObject(json);
    }
}
