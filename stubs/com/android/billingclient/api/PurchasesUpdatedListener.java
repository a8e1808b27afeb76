// Stand-in for Google Play Billing's PurchasesUpdatedListener (not served; see BillingClient): the end
// of a purchase flow, on the main thread; the list is null when nothing was bought.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
