package com.lorrabex.offlinenurseryrhymes42.dataMng;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Membership over the billing client: loads the plans' details, finds the owned plan and stores its
 * member id (0 when none; only an owned purchase makes the user premium), and runs the purchase flow.
 */
public class MemberShipManager {
    /**
     * The member arrays are read by index up to TYPE_MEMBERS.length, so both product-id arrays
     * must have at least that many entries. A shorter array throws in onFinishCheck, and the
     * stored id is then reset to 0.
     */
    private static final String TAG = MemberShipManager.class.getSimpleName();

    // member ids in tier order, and their badges (index i belongs to the i-th entry of the member arrays)
    public static final int[] TYPE_MEMBERS = {1, 2, 3};
    public static final int[] IMG_MEMBERS = {R.drawable.ic_member_1, R.drawable.ic_member_2, R.drawable.ic_member_3};

    public interface IMemberManagerListener {
        /**
         * Called once a check ends: isSuccess is true only when both the details query and the
         * purchases query returned OK. errorCode is the first non-OK billing code, or -1.
         */
        void onFinishingCheckIAP(boolean isSuccess, int errorCode);
    }

    private final Activity mActivity;
    private final BillingClient mBillingClient;
    /**
     * Filled from the billing callback and read from the screens, so a concurrent map is used. It
     * also rejects null keys, hence the guard in getSkuDetails.
     */
    private final Map<String, SkuDetails> mMapSkuDetails = new ConcurrentHashMap<>();
    /**
     * Always replaced as a whole, never changed in place, so a reader iterates one complete list.
     */
    private volatile List<Purchase> mListPurchases = new ArrayList<>();
    private IMemberManagerListener mMemberManagerListener;

    public MemberShipManager(Activity activity, PurchasesUpdatedListener listener) {
        this.mActivity = activity;
        // This listener, not IMemberManagerListener, receives the outcome of launchBillingFlow.
        this.mBillingClient = BillingClient.newBuilder(activity).setListener(listener).build();
    }

    public void setMemberManagerListener(IMemberManagerListener listener) {
        this.mMemberManagerListener = listener;
    }

    public static boolean isIAPremiumMember(Context context) {
        // Any stored id of 1 or more counts as premium; 0 means no owned plan.
        return ToySettingManager.getIdMember(context) >= 1;
    }

    /**
     * Starts the check (from any thread). Returns true when its end will reach the listener, on the
     * main thread, as (isSuccess, errorCode), errorCode -1 when billing is unavailable; false when
     * no check was started.
     */
    public boolean checkIAP() {
        try {
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        // A setup failure is reported with -1, and the stored member id is left
                        // unchanged.
                        onFinishCheck(false, -1);
                        return;
                    }
                    // Purchases are queried only after the details answer, so prices are cached by
                    // the time the listener runs.
                    querySkuDetails((skuResult, list) -> {
                        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
                        List<Purchase> purchases = purchasesResult.getPurchasesList();
                        // A null list becomes empty so getPurchase can always iterate.
                        mListPurchases = purchases != null ? purchases : new ArrayList<>();
                        // The details query's failure wins. Example: details OK and purchases
                        // ERROR gives (false, ERROR); details ERROR gives (false, ERROR) whatever
                        // the purchases result.
                        int code = skuResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                                ? skuResult.getResponseCode() : purchasesResult.getResponseCode();
                        onFinishCheck(code == BillingClient.BillingResponseCode.OK, code);
                    });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect, even after a completed check, reports (false, -1) again, and
                    // keeps the stored id.
                    onFinishCheck(false, -1);
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // after a completed check, stores the highest owned plan (either price list) as the member id, 0 when
    // none; a failed check leaves the stored id to the caller. Then reports.
    private void onFinishCheck(boolean isSuccess, int errorCode) {
        try {
            Resources resources = mActivity.getResources();
            String[] arrayIds = resources.getStringArray(R.array.array_product_ids);
            String[] arrayIdsOff = resources.getStringArray(R.array.array_product_ids_off);
            int idMember = 0;
            for (int i = 0; i < TYPE_MEMBERS.length; i++) {
                if (isSubscriptionSuccess(getPurchase(arrayIds[i])) || isSubscriptionSuccess(getPurchase(arrayIdsOff[i]))) {
                    // The highest tier wins: owning plans 1 and 3 gives member id 3.
                    idMember = Math.max(idMember, TYPE_MEMBERS[i]);
                }
            }
            if (isSuccess) {
                // A failed check keeps the last stored id, so a user who is offline stays premium.
                ToySettingManager.setIdMember(mActivity, idMember);
            }
            YPYLog.e(TAG, "=====>onFinishCheck isSuccess=" + isSuccess + "==>idMember=" + idMember);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception here resets the user to non-premium, even after a successful check.
            ToySettingManager.setIdMember(mActivity, 0);
        }
        // The listener is told the result even when storing the id failed.
        if (mMemberManagerListener != null) {
            mMemberManagerListener.onFinishingCheckIAP(isSuccess, errorCode);
        }
    }

    private void querySkuDetails(SkuDetailsResponseListener next) {
        Resources resources = mActivity.getResources();
        // One request covers both price lists, regular ids first, then the "off" ids.
        List<String> listIds = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.array_product_ids)));
        listIds.addAll(Arrays.asList(resources.getStringArray(R.array.array_product_ids_off)));
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(listIds).build();
        mBillingClient.querySkuDetailsAsync(params, (billingResult, list) -> {
            // A null list adds nothing; entries cached earlier stay in the map.
            if (list != null) {
                for (SkuDetails skuDetails : list) {
                    mMapSkuDetails.put(skuDetails.getSku(), skuDetails);
                }
            }
            // null (from onStartCheckSKUDetails) only refreshes the cache.
            if (next != null) {
                next.onSkuDetailsResponse(billingResult, list);
            }
        });
    }

    /** Re-queries the plans' details (prices), e.g. when a screen returns from a purchase flow. */
    public void onStartCheckSKUDetails() {
        // Does nothing until the connection is set up.
        if (mBillingClient.isReady()) {
            querySkuDetails(null);
        }
    }

    public SkuDetails getSkuDetails(String productId) {
        return productId != null ? mMapSkuDetails.get(productId) : null;
    }

    public Purchase getPurchase(String productId) {
        for (Purchase purchase : mListPurchases) {
            // The first purchase with that product id is returned; a null productId never matches.
            if (purchase.getSku().equals(productId)) {
                return purchase;
            }
        }
        return null;
    }

    public boolean isSubscriptionSuccess(Purchase purchase) {
        // Pending or unspecified purchases do not count as owned.
        return purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    /** Launches the purchase flow; its end reaches the activity's PurchasesUpdatedListener. null on failure. */
    public BillingResult launchBillingFlow(SkuDetails skuDetails) {
        try {
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The result says whether the flow started, not whether the user bought.
            return mBillingClient.launchBillingFlow(mActivity, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Acknowledges a completed purchase if needed, then calls back with the result (OK when done). */
    public void handlePurchase(Purchase purchase, AcknowledgePurchaseResponseListener listener) {
        // Not purchased gives ERROR; already acknowledged gives OK without a billing call.
        if (!isSubscriptionSuccess(purchase) || purchase.isAcknowledged()) {
            int code = isSubscriptionSuccess(purchase) ? BillingClient.BillingResponseCode.OK : BillingClient.BillingResponseCode.ERROR;
            listener.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(code).build());
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Google Play refunds subscriptions left unacknowledged, so each completed purchase must
        // pass here.
        mBillingClient.acknowledgePurchase(params, listener);
    }

    public void onDestroy() {
        mBillingClient.endConnection();
    }
}
