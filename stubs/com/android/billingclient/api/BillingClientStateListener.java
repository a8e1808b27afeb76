// Stand-in for Google Play Billing's BillingClientStateListener (not served; see BillingClient): the
// end of the connection setup, or a lost connection.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
