// Stand-in for Google Play Billing's SkuDetails (not served; see BillingClient): a product id and its
// display price, as the stand-in store knows them.
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;
    private final String mPrice;

    SkuDetails(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }
}
