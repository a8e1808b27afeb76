// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api v3; not served by the
// registry, and a store service is not rebuilt): a local store that connects, knows no products and
// owns no purchases, so the app answers "unpaid". Details for unknown ids come back empty and a flow
// for an unknown product fails with ITEM_UNAVAILABLE. Every result reaches its listener on the main
// thread; none arrives after endConnection(). Only a test's own call to the static methods marked
// "for tests only" adds a product, an owned purchase or a flow that ends in a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ERROR = 6;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    // the store, shared by every client: product id -> price, and the owned purchases
    private static final Map<String, String> sProducts = new LinkedHashMap<>();
    private static final List<Purchase> sPurchases = new ArrayList<>();
    private static boolean sCompleteNextFlow;
    private static int sTokenCount;

    /** For tests only: the store knows {@code sku} (its details are found) at {@code price}. */
    public static synchronized void addTestProduct(String sku, String price) {
        sProducts.put(sku, price);
    }

    /** For tests only: the user owns an (acknowledged) purchase of {@code sku}. */
    public static synchronized void addTestPurchase(String sku) {
        sPurchases.add(new Purchase(sku, "token-" + (++sTokenCount), true));
    }

    /** For tests only: the next flow for a known product ends in a purchase (true) or is cancelled (false, the default). */
    public static synchronized void completeNextFlowWithPurchase(boolean complete) {
        sCompleteNextFlow = complete;
    }

    /** For tests only: back to the store as it comes (no products, no purchases, flows cancelled). */
    public static synchronized void resetTestStore() {
        sProducts.clear();
        sPurchases.clear();
        sCompleteNextFlow = false;
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener mListener;
    private volatile boolean isReady;
    private volatile boolean isEnded;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        isEnded = false;
        post(() -> {
            isReady = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return isReady && !isEnded;
    }

    public void endConnection() {
        isEnded = true;
        isReady = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> list = new ArrayList<>();
        int code = isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE;
        if (code == BillingResponseCode.OK) {
            synchronized (BillingClient.class) {
                for (String sku : params.getSkusList()) {
                    if (sProducts.containsKey(sku)) {
                        list.add(new SkuDetails(sku, sProducts.get(sku)));
                    }
                }
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(code), list));
    }

    /** The store answers the same for every sku type. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!isReady()) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_UNAVAILABLE), null);
        }
        synchronized (BillingClient.class) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(sPurchases));
        }
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return result(BillingResponseCode.SERVICE_UNAVAILABLE);
        }
        String sku = params.getSkuDetails().getSku();
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (!sProducts.containsKey(sku)) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE);
            }
            if (sCompleteNextFlow) {
                purchase = new Purchase(sku, "token-" + (++sTokenCount), false);
                sPurchases.add(purchase);
            }
            sCompleteNextFlow = false;
        }
        List<Purchase> purchases = purchase != null ? Collections.singletonList(purchase) : null;
        int code = purchase != null ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED;
        post(() -> mListener.onPurchasesUpdated(result(code), purchases));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = BillingResponseCode.SERVICE_UNAVAILABLE;
        if (isReady()) {
            code = BillingResponseCode.ERROR;
            synchronized (BillingClient.class) {
                for (Purchase purchase : sPurchases) {
                    if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                        purchase.isAcknowledged = true;
                        code = BillingResponseCode.OK;
                    }
                }
            }
        }
        int finalCode = code;
        post(() -> listener.onAcknowledgePurchaseResponse(result(finalCode)));
    }

    private void post(Runnable runnable) {
        mHandler.post(() -> {
            if (!isEnded) {
                runnable.run();
            }
        });
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
