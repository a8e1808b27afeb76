/*
 * Shows a discounted in-app purchase offer whose product, colours, text and image come from remote
 * config, and finishes the screen on any failure. onDoWhenDone builds the remote-config model and
 * membership manager, then starts an IAP check on a background thread. A failed check, or a
 * listener result other than failure code -1, starts the remote fetch. That fetch leads, through
 * mHandler, to startLoadPremium. startLoadPremium styles the screen and matches the remote
 * sale-off id against parallel resource arrays to fill in the price and duration. Buy goes through
 * processPurchaseItem into the billing flow, and onPurchasesUpdated acknowledges the purchase,
 * stores the member id and closes.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.lorrabex.offlinenurseryrhymes42.dataMng.MemberShipManager;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivitySaleOffBinding;
import com.lorrabex.offlinenurseryrhymes42.model.PremiumModel;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebaseremote.YPYFirebaseRemoteModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.imageloader.GlideImageLoader;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ShareActionUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.util.List;

public class ToySaleOffActivity extends ToyFragmentActivity<ActivitySaleOffBinding> implements PurchasesUpdatedListener, View.OnClickListener {
    private PremiumModel mPremiumModel;
    private MemberShipManager memberShipManager;
    /**
     * Bound to the thread that constructs the activity. It holds the delayed premium load, the
     * 10-second fallback and the decline reveal, and onDestroy clears all three.
     */
    private final Handler mHandler = new Handler();
    private YPYFirebaseRemoteModel mFirebaseConfig;

    @Override
    protected ActivitySaleOffBinding getViewBinding() {
        return ActivitySaleOffBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onDoWhenDone() {
        super.onDoWhenDone();
        setOnClick();
        showProgressDialog();
        // Created before any load step runs, because startLoadPremium and setUpColorView read it
        // without a null check.
        mFirebaseConfig = new YPYFirebaseRemoteModel(this, 0, R.xml.remote_config_defaults);
        memberShipManager = new MemberShipManager(this, this);
        memberShipManager.setMemberManagerListener((isCheckSuccess, code) -> {
            YPYLog.e("DCM", "==========>onFinishingCheckIAP error=" + code + "==>isSuccess=" + isCheckSuccess);

            // Only a failed check with code -1 closes the screen. Every other outcome, including a
            // failure with another code, goes on to load remote config.
            if (!isCheckSuccess && code == -1) {
                goToMainMenuActivity(R.string.info_billing_invalid);
            } else
                startLoadFirebaseRemote();
        });

        initData();
    }

    private void initData() {
        YPYExecutorSupplier.getInstance()
                .forBackgroundTasks()
                .execute(() -> {
                    // A null manager counts as a failed check, which sends control straight to the
                    // remote fetch on the UI thread.
                    boolean isCheckSuccess = memberShipManager != null && memberShipManager.checkIAP();
                    if (!isCheckSuccess) {
                        runOnUiThread(this::startLoadFirebaseRemote);
                    }
                });
    }

    // load data from firebase
    private void startLoadFirebaseRemote() {
        if (mFirebaseConfig != null) {
            mFirebaseConfig.fetchDataFromFireBase(() -> {
                YPYLog.e("DCM", "=======>fetchDataFromFireBase");
                // Clearing the handler drops the pending 10-second fallback, so this path alone
                // schedules the premium load, 1.5 s later.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this::startLoadPremium, 1500);
            }, () -> {
                // A failed fetch still shows the offer, and any values it reads come from whatever
                // the model holds, such as the XML defaults.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this::startLoadPremium, 1500);
            });

            // Safety net for when neither fetch callback fires within 10 s. Either callback
            // removes it before it runs.
            mHandler.postDelayed(() -> {
                YPYLog.e("DCM", "=======>loadDataFromFirebase");
                startLoadPremium();
            }, 10000L);
        } else
            startLoadPremium();
    }


    private void startLoadPremium() {
        try {
            dismissProgressDialog();
            setUpColorView();
            // The four arrays are parallel and share one index. The loop bounds on the first array
            // but indexes the off array, so a shorter array throws, which is caught below and
            // closes the screen with the invalid-item toast.
            String[] work_productIds = getResources().getStringArray(R.array.array_product_ids);
            String[] work_productIds_off = getResources().getStringArray(R.array.array_product_ids_off);
            String[] temp_prices = getResources().getStringArray(R.array.array_prices);
            String[] temp_prices_off = getResources().getStringArray(R.array.array_prices_off);
            int length = work_productIds.length;
            String itemFull = null;
            int position = -1;
            String itemSaleOff = mFirebaseConfig.getFirebaseStringConfig("item_sale_off");
            YPYLog.e("DCM", "=====>itemSaleOff=" + itemSaleOff);
            // Example: if the remote value matches entry 1 of the off array, ignoring case,
            // itemFull becomes entry 1 of the full-price array and position becomes 1. With no
            // match, itemFull stays null and the screen closes without a toast.
            for (int i = 0; i < length; i++) {
                if (work_productIds_off[i].equalsIgnoreCase(itemSaleOff)) {
                    itemFull = work_productIds[i];
                    position = i;
                    break;
                }
            }
            YPYLog.e("DCM", "=====>itemFull=" + itemFull);
            if (!TextUtils.isEmpty(itemFull) && !TextUtils.isEmpty(itemSaleOff)) {
                // The model's product id is the sale-off id, so Buy purchases the discounted item.
                // The member type is taken from TYPE_MEMBERS at the matched position.
                mPremiumModel = new PremiumModel(MemberShipManager.TYPE_MEMBERS[position], "", itemSaleOff, 0);
                SkuDetails mSkuDetails = memberShipManager.getSkuDetails(itemFull);
                SkuDetails mSkuDetailsOff = memberShipManager.getSkuDetails(itemSaleOff);
                // Live store prices are preferred. Missing details or an empty price fall back to
                // the resource string at the same position.
                String price = mSkuDetails != null && !TextUtils.isEmpty(mSkuDetails.getPrice()) ? mSkuDetails.getPrice() : temp_prices[position];
                String priceOff = mSkuDetailsOff != null && !TextUtils.isEmpty(mSkuDetailsOff.getPrice()) ? mSkuDetailsOff.getPrice() : temp_prices_off[position];
                // The format receives the full price first and the sale price second, and the
                // result is rendered as HTML below.
                @SuppressLint("StringFormatInvalid")
                String infoPrice = String.format(getString(R.string.format_sale_off), price, priceOff);
                YPYLog.e("DCM", "=====>infoPrice=" + infoPrice);

                viewBinding.tvInfoPrice.setText(Html.fromHtml(infoPrice));
                // Stores the whole formatted sentence rather than a bare price.
                mPremiumModel.setPrice(infoPrice);
                String duration = getResources().getStringArray(R.array.array_date_times)[position];
                YPYLog.e("DCM", "=====>duration=" + duration);

                mPremiumModel.setDuration(duration);
                viewBinding.tvInfoDuration.setText(String.format(getString(R.string.format_per), duration));
                // The decline area appears 3 s after the offer loads, and backToHome only asks to
                // confirm once it is visible.
                mHandler.postDelayed(() -> viewBinding.layoutDecline.setVisibility(View.VISIBLE), 3000);
            } else {
                goToMainMenuActivity(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            goToMainMenuActivity(R.string.item_purchase_invalid);
        }
    }


    // set up all view
    private void setUpColorView() {
        try {
            // parseColor throws on a malformed or empty colour string. The catch then closes the
            // screen silently, and the layout stays hidden.
            int bgColor = Color.parseColor(mFirebaseConfig.getFirebaseStringConfig("bg_color_sale_off"));
            int textColor = Color.parseColor(mFirebaseConfig.getFirebaseStringConfig("text_color_sale_off"));
            int btnColor = Color.parseColor(mFirebaseConfig.getFirebaseStringConfig("button_color_sale_off"));
            String infoSaleOff = mFirebaseConfig.getFirebaseStringConfig("info_sale_off");

            String imgSaleOff = mFirebaseConfig.getFirebaseStringConfig("img_sale_off");

            viewBinding.layoutBg.setBackgroundColor(bgColor);
            viewBinding.tvTitleSaleOff.setTextColor(textColor);
            viewBinding.tvInfoSaleOff.setTextColor(textColor);
            viewBinding.tvInfoSaleOff.setText(infoSaleOff);

            viewBinding.btnDecline.setTextColor(textColor);

            viewBinding.tvPolicy.setTextColor(textColor);
            viewBinding.tvTos.setTextColor(textColor);
            viewBinding.divider.setBackgroundColor(textColor);

            viewBinding.btnBuy.setBackgroundColor(btnColor);

            // The image is loaded only when a URL is configured, with a transparent placeholder
            // while it loads.
            if (!TextUtils.isEmpty(imgSaleOff)) {
                GlideImageLoader.displayImage(this, viewBinding.imgSaleOff, imgSaleOff, R.drawable.background_transparent);
            }

            // The content is revealed only after every colour parsed and every view was styled.
            viewBinding.layoutTotal.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            ex.printStackTrace();
            goToMainMenuActivity(0);
        }
    }

    private void processPurchaseItem(PremiumModel item) {
        try {
            // Status values 2 and 3 make Buy do nothing.
            if (item.getStatusBtn() == 3 || item.getStatusBtn() == 2)
                return;

            if (!ApplicationUtils.isOnline(this)) {
                showDialogTurnOnInternetConnection();
            } else {
                if (memberShipManager != null) {
                    SkuDetails mSkuDetails = memberShipManager.getSkuDetails(item.getProductId());
                    // Without store details for the sale-off id, the purchase cannot launch, so
                    // the screen closes.
                    if (mSkuDetails == null) {
                        goToMainMenuActivity(R.string.item_purchase_invalid);
                    } else {
                        // Kept so that saveInfoPurchase and onDoWhenResume act on the item
                        // actually being bought.
                        this.mPremiumModel = item;

                        BillingResult billingResult = memberShipManager.launchBillingFlow(mSkuDetails);
                        // An OK result only means the flow started. The outcome arrives later in
                        // onPurchasesUpdated.
                        if (billingResult == null || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            goToMainMenuActivity(R.string.item_purchase_invalid);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDoWhenResume() {
        super.onDoWhenResume();
        // SKU details are rechecked only once an offer has been built.
        if (memberShipManager != null && mPremiumModel != null) {
            memberShipManager.onStartCheckSKUDetails();
        }
    }

    @Override
    public boolean backToHome() {
        // Always returns true, so back never falls through. While the decline area is hidden (and
        // viewBinding exists), back does nothing at all.
        if (viewBinding == null || viewBinding.layoutDecline.getVisibility() == View.VISIBLE) {
            showFullDialog(R.string.title_confirm, getString(R.string.info_decline_this_offer), R.string.title_ok, R.string.title_cancel, () -> {
                goToMainMenuActivity(0);
            });
        }

        return true;
    }

    private void goToMainMenuActivity(int messageId) {
        try {
            if (messageId != 0) {
                showToast(messageId);
            }
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Done before super so that a delayed premium load or decline reveal cannot run after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (memberShipManager != null) {
            memberShipManager.onDestroy();
        }
    }


    private void showDialogTurnOnInternetConnection() {
        // The positive button opens Wi-Fi settings. Cancel has no action and only dismisses the
        // dialog.
        createFullDialog(-1, R.string.title_warning, R.string.title_settings, R.string.title_cancel, getString(R.string.info_lose_internet), () -> {
            try {
                Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(i);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, null).show();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        try {
            YPYLog.e("DCM", "====>onPurchasesUpdated billingResult=" + billingResult.getResponseCode());
            // An OK code with a null list does not match this branch or the next two, so it ends
            // in the invalid-item branch.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                showToast(R.string.title_purchase_success);
                for (Purchase mPurchase : purchases) {
                    // Each purchase is acknowledged separately. Only a successful acknowledgement
                    // saves membership.
                    memberShipManager.handlePurchase(mPurchase, acknowledgeResult -> {
                        YPYLog.e("DCM", "====>acknowledge_purchase billingResult=" + acknowledgeResult.getResponseCode());

                        if (acknowledgeResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            showToast(R.string.info_thanks_purchasing);
                            saveInfoPurchase(mPurchase);
                        } else {
                            showToast(R.string.info_acknowledge_purchase_error);
                        }
                    });
                }
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                goToMainMenuActivity(R.string.info_purchase_cancelled);
            } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT) {
                goToMainMenuActivity(R.string.info_purchase_timeout_error);
            } else {
                goToMainMenuActivity(R.string.item_purchase_invalid);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    private void saveInfoPurchase(Purchase mPurchase) {
        try {
            YPYLog.e("DCM", "====>saveInfoPurchaseToServer");
            try {
                if (mPremiumModel != null) {
                    // The model's id, narrowed to int, becomes the stored member id. The screen
                    // then closes with a thanks toast.
                    ToySettingManager.setIdMember(this, (int) mPremiumModel.getId());

                    goToMainMenuActivity(R.string.info_thanks_purchasing);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called before any data loads, so the buttons are live early. Buy stays inert until
     * mPremiumModel is set.
     */
    public void setOnClick() {
        viewBinding.tvPolicy.setOnClickListener(this);
        viewBinding.tvTos.setOnClickListener(this);
        viewBinding.btnDecline.setOnClickListener(this);
        viewBinding.btnBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Decline reuses the back-press confirmation, and Buy needs a
        // loaded offer.
        int id = v.getId();
        if (id == R.id.tv_policy) {
            ShareActionUtils.goToUrl(this, "https://kids-app.example/privacy-policy.html");
        } else if (id == R.id.tv_tos) {
            ShareActionUtils.goToUrl(this, "https://kids-app.example/privacy-policy.html");
        } else if (id == R.id.btnDecline) {
            backToHome();
        } else if (id == R.id.btn_buy) {
            if (mPremiumModel != null) {
                processPurchaseItem(mPremiumModel);
            }
        }
    }
}
