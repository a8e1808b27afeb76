// Stand-in for Google Play Billing's SkuDetailsResponseListener (not served; see BillingClient): the
// details found for a query (unknown ids are left out).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
