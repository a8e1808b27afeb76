// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (not served; see
// BillingClient): the result of acknowledging a purchase.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
