/*
 * Serves AdMob ads for one activity: a banner added into a given container, a one-off interstitial
 * built on each call, and a reusable loop interstitial kept loaded in the background.
 * setUpLoopInterstitial creates the loop ad once and starts a load. showLoopInterstitialAd shows
 * it when it is loaded; otherwise it runs the callback at once and reloads. Each close reloads for
 * the next show, and mLoopCallback holds the caller's callback only while a loop ad is on screen.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

public class AdMobAdvertisement extends YPYAdvertisement {

    private static final String TAG = AdMobAdvertisement.class.getSimpleName();

    private final Activity mActivity;
    private final String mBannerId;
    private final String mInterstitialId;
    private final String mTestDeviceId;
    // kept for a rewarded ad; no screen shows one
    private String mRewardId;

    private AdView mAdView;
    private InterstitialAd mLoopInterstitial;
    private boolean isLoopLoading;
    private IYPYCallback mLoopCallback;

    public AdMobAdvertisement(Activity activity, String bannerId, String interstitialId, String testDeviceId) {
        this.mActivity = activity;
        this.mBannerId = bannerId;
        this.mInterstitialId = interstitialId;
        this.mTestDeviceId = testDeviceId;
    }

    public void setRewardId(String rewardId) {
        this.mRewardId = rewardId;
    }

    @Override
    public void initAds() {
        try {
            MobileAds.initialize(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdRequest buildRequest() {
        // Each request registers the configured test device id, so that device receives test ads.
        return new AdRequest.Builder().addTestDevice(mTestDeviceId).build();
    }

    @Override
    public void setUpAdBanner(ViewGroup container) {
        if (container == null) {
            return;
        }
        try {
            // Destroys any earlier banner first, so repeated calls keep a single live AdView in
            // this object.
            destroyBanner();
            mAdView = new AdView(mActivity);
            mAdView.setAdUnitId(mBannerId);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The container becomes visible only after a banner has loaded, and it is
                    // hidden again on failure.
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    YPYLog.e(TAG, "=====>banner failed errorCode=" + errorCode);
                    container.setVisibility(View.GONE);
                }
            });
            container.addView(mAdView);
            mAdView.loadAd(buildRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInterstitialAd(IYPYCallback callback) {
        InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdUnitId(mInterstitialId);
        interstitialAd.setAdListener(new AdListener() {
            // Set on the first onAdClosed call, whether that comes from a real close, a load
            // failure or a failed show, so the callback runs once.
            private boolean isDone;

            @Override
            public void onAdLoaded() {
                try {
                    // The ad shows as soon as it loads, so a slow load delays the callback until
                    // the user closes the ad.
                    interstitialAd.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    onAdClosed();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                YPYLog.e(TAG, "=====>interstitial failed errorCode=" + errorCode);
                onAdClosed();
            }

            @Override
            public void onAdClosed() {
                if (!isDone) {
                    isDone = true;
                    if (callback != null) {
                        callback.onAction();
                    }
                }
            }
        });
        interstitialAd.loadAd(buildRequest());
    }

    @Override
    public void setUpLoopInterstitial() {
        if (mLoopInterstitial == null) {
            mLoopInterstitial = new InterstitialAd(mActivity);
            mLoopInterstitial.setAdUnitId(mInterstitialId);
            mLoopInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isLoopLoading = false;
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    YPYLog.e(TAG, "=====>loop interstitial failed errorCode=" + errorCode);
                    isLoopLoading = false;
                }

                @Override
                public void onAdClosed() {
                    // The callback is taken and cleared before it runs, so a
                    // showLoopInterstitialAd call made inside it can set a new one without it
                    // being wiped; the reload then prepares the next show.
                    IYPYCallback callback = mLoopCallback;
                    mLoopCallback = null;
                    if (callback != null) {
                        callback.onAction();
                    }
                    loadLoopInterstitial();
                }
            });
        }
        loadLoopInterstitial();
    }

    private void loadLoopInterstitial() {
        // Skips the load while one is in flight or an ad is already waiting, so repeated calls
        // never stack requests.
        if (mLoopInterstitial != null && !isLoopLoading && !mLoopInterstitial.isLoaded()) {
            isLoopLoading = true;
            mLoopInterstitial.loadAd(buildRequest());
        }
    }

    @Override
    public void showLoopInterstitialAd(IYPYCallback callback) {
        if (mLoopInterstitial != null && mLoopInterstitial.isLoaded()) {
            try {
                // Set before show() so the close listener finds it; cleared again if show()
                // throws, so a later close cannot run it a second time after the fallback below.
                mLoopCallback = callback;
                mLoopInterstitial.show();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                mLoopCallback = null;
            }
        }
        if (callback != null) {
            callback.onAction();
        }
        // Reached when no ad was ready or show failed: the callback has already run, and this
        // starts a load for the next call.
        setUpLoopInterstitial();
    }

    private void destroyBanner() {
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
    }

    @Override
    public void onDestroy() {
        destroyBanner();
        if (mLoopInterstitial != null) {
            // Detaching the listener and clearing the field mean a late close neither runs a
            // callback nor reloads, since loadLoopInterstitial needs a non-null ad.
            mLoopInterstitial.setAdListener(null);
            mLoopInterstitial = null;
        }
        mLoopCallback = null;
    }
}
