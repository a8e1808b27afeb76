/*
 * Shows the premium plans screen and runs the in-app purchase flow for them. After the base
 * activity finishes setup, the membership manager checks existing purchases off the main thread. A
 * list is then built from resource arrays, with prices and purchase state from the billing data,
 * and bound to an adapter under a feature header. Tapping a plan launches the billing flow. The
 * purchase result comes back through onPurchasesUpdated, which acknowledges it, stores the member
 * id and refreshes every row's status. Most failure paths leave via goToMainMenuActivity, which
 * reopens the activity class passed in "start_from" and finishes this one.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.lorrabex.offlinenurseryrhymes42.adapter.PremiumAdapter;
import com.lorrabex.offlinenurseryrhymes42.dataMng.MemberShipManager;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivityUpgradePremiumBinding;
import com.lorrabex.offlinenurseryrhymes42.model.PremiumModel;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ShareActionUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.util.ArrayList;
import java.util.List;

public class ToyUpgradePremiumActivity extends ToyFragmentActivity<ActivityUpgradePremiumBinding> implements PurchasesUpdatedListener, View.OnClickListener {
    /**
     * Created once the plan list is loaded; it stays null until then, so notifyData checks for
     * null.
     */
    private PremiumAdapter mPremiumAdapter;
    /**
     * Header row holding the feature list, built in setUpHeader before any plan list exists and
     * handed to the adapter.
     */
    private View mHeader = null;
    /**
     * Set in onDestroy so the UI runnable posted by startLoadPremium does not touch views after
     * the activity is torn down.
     */
    private boolean isDestroy;
    /**
     * Used only for the delayed reveal of the continue layout; onDestroy clears its queue.
     */
    private final Handler mHandler = new Handler();

    private MemberShipManager memberShipManager;
    private ArrayList<PremiumModel> mListPremiumModels;
    /**
     * The plan whose billing flow was last launched; saveInfoPurchase reads its id as the new
     * membership level, and onDoWhenResume uses it as a sign that a purchase was started.
     */
    private PremiumModel mPremiumModel;
    /**
     * Activity to reopen when leaving, read from the "start_from" extra; when it is null, leaving
     * just finishes this screen.
     */
    private Class<? extends ToyFragmentActivity<?>> mClazzName;

    @Override
    protected ActivityUpgradePremiumBinding getViewBinding() {
        return ActivityUpgradePremiumBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDoWhenDone() {
        super.onDoWhenDone();
        Intent intent = getIntent();
        if (intent != null) {
            mClazzName = (Class<? extends ToyFragmentActivity<?>>) intent.
                    getSerializableExtra("start_from");
        }

        setOnClick();
        setUpRecyclerViewAsListView(viewBinding.recyclerViewPurchase, null);
        viewBinding.recyclerViewPurchase.setNestedScrollingEnabled(true);
        setUpHeader();
        viewBinding.recyclerViewPurchase.setPadding(0, 0, 0, 0);

        // The listener must be registered before checkIAP runs, because checkIAP may finish by
        // calling it instead of loading directly.
        memberShipManager = new MemberShipManager(this, this);
        memberShipManager.setMemberManagerListener((isSuccess, errorCode) -> {
            YPYLog.e("DCM", "==========>onFinishingCheckIAP error=" + errorCode + "==>isSuccess=" + isSuccess);
            // Only the failure case with error code -1 resets the stored member id to 0 and
            // leaves. Every other result, including failures with other codes, goes on to load the
            // plans.
            if (!isSuccess && errorCode == -1) {
                ToySettingManager.setIdMember(this, 0);
                goToMainMenuActivity(R.string.info_billing_invalid);
            } else {
                YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(this::startLoadPremium);
            }
        });

        checkIAP();
    }

    private void checkIAP() {
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            // When the manager's checkIAP returns true, loading is left to the listener registered
            // above; otherwise the plans load at once.
            if (memberShipManager != null && memberShipManager.checkIAP())
                return;
            runOnUiThread(this::startLoadPremium);
        });
    }

    private void setUpHeader() {
        mHeader = LayoutInflater.from(this).inflate(R.layout.item_header_iap, viewBinding.recyclerViewPurchase, false);
        LinearLayout layoutFeatures = mHeader.findViewById(R.id.layout_features);

        Resources resources = getResources();
        String[] arrayFeatures = resources.getStringArray(R.array.array_pro_features);
        // Each feature string becomes its own inflated text row, stretched to full width inside
        // the header's layout.
        for (String text : arrayFeatures) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_text_premium, layoutFeatures, false);
            AppCompatTextView tvInfo = view.findViewById(R.id.tvInfo);
            tvInfo.setText(text);
            layoutFeatures.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void startLoadPremium() {
        try {
            if (memberShipManager == null)
                return;
            // Being offline only shows a toast and does not stop the load, so resource prices fill
            // in wherever billing data is missing.
            if (!ApplicationUtils.isOnline(this)) {
                showToast(R.string.info_lose_internet);
            }

            //get info membership
            Resources resources = getResources();
            String[] arrayMember = resources.getStringArray(R.array.array_members);
            String[] arrayId = resources.getStringArray(R.array.array_product_ids);
            String[] arrayPrice = resources.getStringArray(R.array.array_prices);
            String[] arrDuration = resources.getStringArray(R.array.array_date_times);
            // The loop indexes all four arrays and TYPE_MEMBERS and IMG_MEMBERS by the same
            // position, so each must have at least as many entries as array_members.
            int totalPurchase = arrayMember.length;

            int idMemberSuccess = 0;
            int idMemberServer = ToySettingManager.getIdMember(this);

            mListPremiumModels = new ArrayList<>();
            for (int idx = 0; idx < totalPurchase; idx++) {
                SkuDetails skuDetails = memberShipManager.getSkuDetails(arrayId[idx]);
                PremiumModel model = new PremiumModel(MemberShipManager.TYPE_MEMBERS[idx],
                        arrayMember[idx], arrayId[idx], MemberShipManager.IMG_MEMBERS[idx]);
                String price = arrayPrice[idx];
                // Without SkuDetails the row keeps the resource price and cannot be marked as
                // owned. Even a non-null SkuDetails with an empty price falls back to the resource
                // price.
                if (skuDetails != null) {
                    if (!TextUtils.isEmpty(skuDetails.getPrice()))
                        price = skuDetails.getPrice();
                    Purchase purchase = memberShipManager.getPurchase(arrayId[idx]);
                    // If more than one plan counts as subscribed, the one that comes last in array
                    // order wins idMemberSuccess.
                    if (memberShipManager.isSubscriptionSuccess(purchase)) {
                        idMemberSuccess = MemberShipManager.TYPE_MEMBERS[idx];
                        model.setLabelBtnBuy("");
                        model.setStatusBtn(2);
                    }
                }
                model.setPrice(price);
                model.setDuration(arrDuration[idx]);
                // The status is recalculated from the stored member id, so it can overwrite the
                // status 2 set just above. For example, with a stored id of 1, a subscribed plan
                // of type 2 ends with status 1 and the buy label.
                updateInfoMemberId(model, idMemberServer);
                mListPremiumModels.add(model);
            }
            // The stored member id is replaced by the level found in billing data, or by 0 when no
            // plan is subscribed.
            ToySettingManager.setIdMember(this, idMemberSuccess);
            runOnUiThread(() -> {
                try {
                    if (isDestroy)
                        return;

                    viewBinding.progressBarPre.setVisibility(View.GONE);
                    mPremiumAdapter = new PremiumAdapter(this, mListPremiumModels, mHeader);
                    mPremiumAdapter.setListener(this::processPurchaseItem);
                    viewBinding.recyclerViewPurchase.setAdapter(mPremiumAdapter);
                    // The continue layout shows only 3000 ms after the list appears, and
                    // backToHome does nothing until it is visible.
                    mHandler.postDelayed(() -> {
                        viewBinding.layoutContinue.setVisibility(View.VISIBLE);//show title continue
                    }, 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the list sends the user back with a purchase error toast.
            runOnUiThread(() -> goToMainMenuActivity(R.string.title_purchase_error));
        }
    }

    /**
     * Compares the plan's type id with a membership level. For a level of 2, a plan of id 1 gets
     * status 3 with no label, id 2 gets status 2 with no label, and id 3 gets status 1 with the
     * buy label.
     */
    private void updateInfoMemberId(PremiumModel model, int idMember) {
        int id = (int) model.getId();
        if (id < idMember) {
            model.setLabelBtnBuy("");
            model.setStatusBtn(3);
        } else if (id > idMember) {
            model.setLabelBtnBuy(getString(R.string.title_buy_now));
            model.setStatusBtn(1);
        } else {
            model.setLabelBtnBuy("");
            model.setStatusBtn(2);
        }
    }

    private void processPurchaseItem(PremiumModel premiumModel) {
        try {
            //check status button
            int statusBtn = premiumModel.getStatusBtn();
            // Only status 1 rows, those above the current level, may start a purchase.
            if (statusBtn == 3 || statusBtn == 2)
                return;

            if (!ApplicationUtils.isOnline(this)) {
                showDialogTurnOnInternetConnection();
                return;
            }
            if (memberShipManager != null) {
                SkuDetails skuDetails = memberShipManager.getSkuDetails(premiumModel.getProductId());
                if (skuDetails != null) {
                    // Recorded before launching so the purchase callback and onDoWhenResume know
                    // which plan was chosen.
                    mPremiumModel = premiumModel;
                    BillingResult billingResult = memberShipManager.launchBillingFlow(skuDetails);
                    // A null result or any response code other than OK leaves the screen with an
                    // invalid-item toast.
                    if (billingResult == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        goToMainMenuActivity(R.string.item_purchase_invalid);
                    }
                } else {
                    goToMainMenuActivity(R.string.item_purchase_invalid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDoWhenResume() {
        super.onDoWhenResume();
        // Runs only after a billing flow has been launched, so that product details are checked
        // again on return from the purchase screen.
        if (memberShipManager != null && mPremiumModel != null) {
            memberShipManager.onStartCheckSKUDetails();
        }
    }

    private void notifyData() {
        // Posted to the UI thread because it is reached from the purchase acknowledgement
        // callback.
        runOnUiThread(() -> {
            try {
                if (mPremiumAdapter != null) {
                    mPremiumAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public boolean backToHome() {
        // Leaving works only once loading is done and the delayed continue layout is shown. The
        // method returns true either way, so back presses are always reported as handled.
        if (viewBinding.progressBarPre.getVisibility() != View.VISIBLE &&
                viewBinding.layoutContinue.getVisibility() == View.VISIBLE)
            goToMainMenuActivity(0);
        return true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //save class to return
        outState.putSerializable("start_from", mClazzName);
    }

    private void goToMainMenuActivity(int strId) {
        try {
            // A strId of 0 means leave without a toast.
            if (strId != 0)
                showToast(strId);
            if (mClazzName != null)
                startActivity(new Intent(this, mClazzName));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Removes the pending continue reveal so it cannot run against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
            isDestroy = true;
            // Detaching the adapter before clearing the list keeps the RecyclerView from binding
            // rows from an emptied list.
            viewBinding.recyclerViewPurchase.setAdapter(null);

            if (mListPremiumModels != null) {
                mListPremiumModels.clear();
                mListPremiumModels = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The billing manager is released after the base class's onDestroy.
        if (memberShipManager != null) {
            memberShipManager.onDestroy();
        }
    }

    /**
     * We show dialog to inform user to turn on internet wifi if he/she does not turn on this
     */
    private void showDialogTurnOnInternetConnection() {
        createFullDialog(-1, R.string.title_warning, R.string.title_settings,
                R.string.title_cancel, getString(R.string.info_lose_internet),
                () -> {
                    try {
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, null).show();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        try {
            YPYLog.e("DCM", "====>onPurchasesUpdated billingResult=" + billingResult.getResponseCode());
            // Only an OK result with a non-null list counts as success. Each purchase is
            // acknowledged on its own, and saving happens only in that acknowledgement's OK
            // branch.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                showToast(R.string.title_purchase_success);
                for (Purchase purchase : purchases) {
                    // Saving uses mPremiumModel, the plan whose flow was launched, rather than
                    // data taken from the purchase itself.
                    memberShipManager.handlePurchase(purchase, billingResult1 -> {
                        YPYLog.e("DCM", "====>acknowledge_purchase billingResult=" + billingResult1.getResponseCode());
                        if (billingResult1.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            showToast(R.string.info_thanks_purchasing);
                            saveInfoPurchase(purchase);
                        } else
                            showToast(R.string.info_acknowledge_purchase_error);
                    });
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                goToMainMenuActivity(R.string.info_purchase_cancelled);
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                goToMainMenuActivity(R.string.info_purchase_timeout_error);
            } else {
                goToMainMenuActivity(R.string.item_purchase_invalid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the chosen plan's id as the membership level and reapplies updateInfoMemberId to
     * every row, so lower plans become status 3, the chosen plan status 2 and higher plans status
     * 1. It then refreshes the list and tries to leave through backToHome.
     */
    private void saveInfoPurchase(Purchase mPurchase) {
        try {
            YPYLog.e("DCM", "====>saveInfoPurchaseToServer");
            try {
                if (mPremiumModel != null) {
                    // If mPremiumModel is null, nothing is stored or refreshed.
                    ToySettingManager.setIdMember(this, (int) mPremiumModel.getId());
                    for (PremiumModel model : mListPremiumModels) {
                        updateInfoMemberId(model, (int) mPremiumModel.getId());
                    }
                    notifyData();
                    backToHome();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnClick() {
        viewBinding.tvPolicy.setOnClickListener(this);
        viewBinding.tvTos.setOnClickListener(this);
        viewBinding.btnContinue.setOnClickListener(this);
    }

    /**
     * Both link views open the same address. The continue button follows the same visibility rule
     * as the back action.
     */
    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.tv_policy) {
            ShareActionUtils.goToUrl(this, "https://nursery-app.example/privacy.html");
        } else if (id == R.id.tv_tos) {
            ShareActionUtils.goToUrl(this, "https://nursery-app.example/privacy.html");
        } else if (id == R.id.btnContinue) {
            backToHome();
        }
    }
}
