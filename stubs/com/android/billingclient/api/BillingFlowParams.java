// Stand-in for Google Play Billing's BillingFlowParams (not served; see BillingClient): the product a
// purchase flow is launched for.
package com.android.billingclient.api;

public class BillingFlowParams {
    private SkuDetails mSkuDetails;

    public SkuDetails getSkuDetails() {
        return mSkuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mParams.mSkuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return mParams;
        }
    }
}
