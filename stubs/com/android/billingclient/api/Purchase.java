// Stand-in for Google Play Billing's Purchase (not served; see BillingClient): an owned product with
// its token and acknowledgement; the stand-in store only holds completed (PURCHASED) ones.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String mSku;
    private final String mPurchaseToken;
    volatile boolean isAcknowledged;

    Purchase(String sku, String purchaseToken, boolean acknowledged) {
        mSku = sku;
        mPurchaseToken = purchaseToken;
        isAcknowledged = acknowledged;
    }

    public String getSku() {
        return mSku;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    /**
     * Always PURCHASED in this stub; the library also reports PENDING and UNSPECIFIED_STATE.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return isAcknowledged;
    }

    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            mBillingResult = billingResult;
            mPurchasesList = purchasesList;
        }

        public int getResponseCode() {
            return mBillingResult.getResponseCode();
        }

        /** null when the query failed */
        public List<Purchase> getPurchasesList() {
            return mPurchasesList;
        }
    }
}
