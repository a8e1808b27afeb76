/*
 * Runs the splash screen's startup chain: an in-app purchase check, a remote config fetch, storing
 * the config in the shared data manager, an update or block dialog, cache reads, a daily play-time
 * reset, a GDPR check, and finally the main menu. Calls flow from onCreate and onInitData to
 * startLoadData, then loadDataFromFirebase, checkUpdate, startCheckData and goToMainActivity. The
 * shared mHandler schedules the delayed config load. The isLoaded flag lets only the first of
 * several triggers continue the chain.
 */
package com.lorrabex.offlinenurseryrhymes42;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lorrabex.offlinenurseryrhymes42.constants.ToyConstants;
import com.lorrabex.offlinenurseryrhymes42.dataMng.MemberShipManager;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;
import com.lorrabex.offlinenurseryrhymes42.databinding.ActivitySplashBinding;
import com.lorrabex.offlinenurseryrhymes42.setting.ToySettingManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.activity.YPYSplashActivity;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.ads.AdMobAdvertisement;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.ads.YPYAdvertisement;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.firebaseremote.YPYFirebaseRemoteModel;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.gdpr.GDPRManager;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ApplicationUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.ShareActionUtils;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import java.io.File;
import java.util.List;

public class ToySplashActivity extends YPYSplashActivity<ActivitySplashBinding> implements ToyConstants, PurchasesUpdatedListener {
    public static final String TAG = "ToySplashActivity";
    /**
     * Runs the delayed config loads and is handed to the GDPR check; onDestroy clears its queue so
     * no pending load runs after the screen is gone.
     */
    private final Handler mHandler = new Handler();
    private YPYFirebaseRemoteModel mFirebaseConfig;
    private ToyTotalDataManager mTotalMng;
    /**
     * Set by the first loadDataFromFirebase call. Later calls from the success, failure or
     * fallback timers, or from a second startLoadData, return at once.
     */
    private boolean isLoaded;
    private MemberShipManager memberShipManager;

    @Override
    protected ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public File getDirectoryCached() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YPYLog.setDebug(false);
        mTotalMng = ToyTotalDataManager.getInstance(getApplicationContext());
        setStatusBarTranslucent(false);
        mFirebaseConfig = new YPYFirebaseRemoteModel(this, 0, R.xml.remote_config_defaults);
        onStartCreateAds();

        memberShipManager = new MemberShipManager(this, this);
        // The listener calls startLoadData whatever the result. onInitData may also call it, so
        // isLoaded keeps the config from being applied twice.
        memberShipManager.setMemberManagerListener((isSuccess, errorCode) -> {
            YPYLog.e("DCM", "==========>onFinishingCheckIAP errorCode=" + errorCode + "==>isSuccess=" + isSuccess);
            startLoadData();
        });
    }


    @Override
    public String[] getListPermissionNeedGrant() {
        return null;
    }


    @Override
    public void onInitData() {
        viewBinding.progressBar.setVisibility(View.VISIBLE);
        // checkIAP runs on a background thread, and startLoadData is posted back to the UI thread
        // because it touches the handler and the remote config.
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            boolean isPurchased = false;
            if (memberShipManager != null) {
                isPurchased = memberShipManager.checkIAP();
            }

            boolean finalIsPurchased = isPurchased;
            // When checkIAP reports a purchase, this path does not start loading, and the chain
            // then depends on the membership listener set in onCreate.
            if (!finalIsPurchased) {
                runOnUiThread(this::startLoadData);
            }
        });
    }

    private void startLoadData() {
        if (mFirebaseConfig != null) {
            // Both the success and failure callbacks clear every pending handler message,
            // including the 10-second fallback, and then schedule one load 1.5 seconds later.
            mFirebaseConfig.fetchDataFromFireBase(() -> {
                YPYLog.e("DCM", "=======>fetchDataFromFireBase");
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this::loadDataFromFirebase, 1500);
            }, () -> {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(this::loadDataFromFirebase, 1500);
            });
            // fallback in case the remote config never answers
            mHandler.postDelayed(() -> {
                YPYLog.e("DCM", "=======>loadDataFromFirebase");
                loadDataFromFirebase();
            }, 10000);
        } else {
            // Without a remote config object, the config values and the update check are skipped,
            // and cached data is read directly.
            startCheckData();
        }
    }

    private void loadDataFromFirebase() {
        try {
            if (isLoaded) {
                return;
            }
            isLoaded = true;
            long rateSplashAds = mFirebaseConfig.getFirebaseLongConfig("rate_splash_ads");
            long rateViewAds = mFirebaseConfig.getFirebaseLongConfig("rate_view_video_ads");
            // Values at or below -2 are replaced by a default; for example -2 becomes 1, while -1
            // is kept as is.
            if (rateViewAds <= -2) {
                rateViewAds = 1;
            }
            boolean showRateDialog = mFirebaseConfig.getFirebaseBooleanConfig("show_rate_dialog");
            long maximumVideoInPlaylist = mFirebaseConfig.getFirebaseLongConfig("max_video_playlist");
            // The same rule as above applies here with a default of 4: a value of -5 becomes 4.
            if (maximumVideoInPlaylist <= -2) {
                maximumVideoInPlaylist = 4;
            }
            boolean allowSaleOff = mFirebaseConfig.getFirebaseBooleanConfig("show_dialog_sale_off");
            long maximumFreeVideo = mFirebaseConfig.getFirebaseLongConfig("maximum_free_video");
            String urlMoreApp = mFirebaseConfig.getFirebaseStringConfig("url_more_app");
            YPYLog.e("DCM", "====>isAllowSaleOff=" + allowSaleOff + "==>maximumFreeVideo=" + maximumFreeVideo);
            YPYLog.e("DCM", "====>rateSplashAds=" + rateSplashAds);
            mTotalMng.setMaxVideoInPlaylist(maximumVideoInPlaylist);
            mTotalMng.setRateViewAds(rateViewAds);
            mTotalMng.setShowRate(showRateDialog);
            mTotalMng.setRateSplashAds(rateSplashAds);
            mTotalMng.setAllowShowSaleOff(allowSaleOff);
            mTotalMng.setMaximumFreeVideo(maximumFreeVideo);
            mTotalMng.setUrlMoreApp(urlMoreApp);

            // The chain continues to startCheckData unless checkUpdate shows a dialog whose chosen
            // button closes the activity instead.
            checkUpdate(this::startCheckData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCheckData() {
        // Cache reads, the config check and the play-time reset run off the UI thread. The GDPR
        // check is posted back to the UI thread, and its completion opens the main menu.
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            mTotalMng.readAllCache(this);
            mTotalMng.getConfigureModelWithCheck(this);
            checkExpiredPlayTime();
            runOnUiThread(() -> GDPRManager.getInstance().startCheck(this, mHandler, this::goToMainActivity));
        });
    }

    private void checkExpiredPlayTime() {
        boolean isMember = MemberShipManager.isIAPremiumMember(this);
        if (!isMember) {
            long pivotTime = ToySettingManager.getPivotPlayTime(this);
            // For example, a pivot set 25 hours ago gives a delta of 90,000,000 ms, which reaches
            // 86,400,000. The pivot then moves to now and play time drops to 0, and a pivot of 0
            // or less also counts as expired.
            long delta = System.currentTimeMillis() - pivotTime;
            // the free play time is reset once a day
            boolean isExpired = pivotTime <= 0 || delta >= 86400000L;
            Log.e("DCM", "==========>isExpired=" + isExpired + "==>delta=" + delta);
            if (isExpired) {
                ToySettingManager.setPivotPlayTime(this, System.currentTimeMillis());
                ToySettingManager.setPlayTime(this, 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 1.5-second and 10-second loads so they cannot touch the activity after
        // it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public YPYAdvertisement createAds() {
        // Premium members get no ad object, and GDPRManager.init is not called for them in this
        // method.
        boolean isMember = MemberShipManager.isIAPremiumMember(this);
        if (!isMember) {
            String bannerId = getString(R.string.admob_banner_id);
            String interstitialId = getString(R.string.admob_splash_interstitial_id);
            String publisherId = getString(R.string.admob_publisher_id);
            String testDevice = "77925F7632A045857F0AF0EC2A21A14C";
            AdMobAdvertisement advertisement = new AdMobAdvertisement(this, bannerId, interstitialId, testDevice);
            advertisement.initAds();
            GDPRManager.getInstance().init(publisherId, "https://policy.example/app-privacy.html", testDevice);
            return advertisement;
        } else {
            return null;
        }
    }


    public void goToMainActivity() {
        try {
            viewBinding.progressBar.setVisibility(View.INVISIBLE);
            boolean isPurchased = MemberShipManager.isIAPremiumMember(this);
            Intent intent = new Intent(ToySplashActivity.this, ToyMainMenuActivity.class);
            startActivity(intent);
            // finish removes the splash screen, so going back from the main menu does not return
            // here.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }

    private void checkUpdate(final IYPYCallback mCallback) {
        if (mFirebaseConfig != null) {
            // There are three outcomes. A banned state shows a dialog whose buttons both close the
            // activity, a newer remote version may show an update prompt, and otherwise the
            // callback continues at once.
            long versionCode = mFirebaseConfig.getFirebaseLongConfig("version_code");
            boolean isBanned = mFirebaseConfig.getFirebaseBooleanConfig("isBanned");
            String updateMessage = mFirebaseConfig.getFirebaseStringConfig("update_message");
            String updateLink = mFirebaseConfig.getFirebaseStringConfig("link_update");
            long currentVersionCode = ApplicationUtils.getVersionCode(this);
            boolean alertUpdate;
            if (isBanned) {
                MaterialDialog.Builder builder = createBasicDialogBuilder(R.string.title_info, R.string.title_upgrade, R.string.title_exit);
                builder.canceledOnTouchOutside(false);
                builder.content(updateMessage);
                builder.onPositive((dialog, which) -> {
                    ShareActionUtils.goToUrl(this, updateLink);
                    onDestroyData();
                    finish();
                });

                builder.onNegative((dialog, which) -> {
                    onDestroyData();
                    finish();
                });

                // Returning true for the back key consumes it, and with outside touches disabled,
                // the user can leave only through one of the two buttons.
                builder.keyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                builder.show();
            } else if (versionCode > currentVersionCode) {
                // ask for the update at most once every two days
                alertUpdate = System.currentTimeMillis() - ToySettingManager.getPivotTime(this) >= 172800000L;
                // For example, a pivot set 30 hours ago gives 108,000,000 ms, which is below
                // 172,800,000, so no dialog appears and the callback runs directly.
                if (alertUpdate) {
                    // The pivot is stored before the dialog shows, so the two-day wait counts from
                    // when the prompt appeared, whichever button is chosen.
                    ToySettingManager.setPivotTime(this, System.currentTimeMillis());
                    MaterialDialog.Builder builder = createBasicDialogBuilder(R.string.title_info, R.string.title_upgrade, R.string.title_cancel);
                    builder.content(updateMessage);
                    builder.onPositive((dialog, which) -> {
                        // Opens the store listing for this app's own package name, then releases
                        // resources and closes, so loading does not continue.
                        ShareActionUtils.goToUrl(this, String.format("https://play.google.com/store/apps/details?id=%1$s", this.getPackageName()));
                        onDestroyData();
                        finish();
                    });
                    // Choosing cancel resumes the normal chain through the callback, which here is
                    // startCheckData.
                    builder.onNegative((dialog, which) -> {
                        if (mCallback != null) {
                            mCallback.onAction();
                        }
                    });
                    builder.show();
                } else {
                    if (mCallback != null) {
                        mCallback.onAction();
                    }
                }
            } else {
                if (mCallback != null) {
                    mCallback.onAction();
                }
            }
        } else {
            if (mCallback != null) {
                mCallback.onAction();
            }
        }
    }

    @Override
    public void onDestroyData() {
        // Releases the GDPR manager and the membership manager in addition to whatever the base
        // class cleans up.
        super.onDestroyData();
        GDPRManager.getInstance().onDestroy();
        if (memberShipManager != null) {
            memberShipManager.onDestroy();
        }
    }
}
