// Stand-in for Google Play Billing's AcknowledgePurchaseParams (not served; see BillingClient): the
// token of the purchase to acknowledge.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {
    private String mPurchaseToken;

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final AcknowledgePurchaseParams mParams = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            mParams.mPurchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return mParams;
        }
    }
}
