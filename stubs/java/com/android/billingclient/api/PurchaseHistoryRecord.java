// Stand-in for Google Play Billing (4.0 shapes), written for this app's calls only.
// It answers unpaid: no purchase, no history and no products, unless a test delivers one.
package com.android.billingclient.api;

/** The app only counts history records; this stand-in never returns one. */
public final class PurchaseHistoryRecord {
}
