// Stand-in for Google Play Billing's SkuDetailsParams (not served; see BillingClient): the product ids
// whose details are asked for.
package com.android.billingclient.api;

import java.util.List;

public class SkuDetailsParams {
    private List<String> mSkusList;

    public List<String> getSkusList() {
        return mSkusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final SkuDetailsParams mParams = new SkuDetailsParams();

        public Builder setSkusList(List<String> skusList) {
            mParams.mSkusList = skusList;
            return this;
        }

        public SkuDetailsParams build() {
            return mParams;
        }
    }
}
