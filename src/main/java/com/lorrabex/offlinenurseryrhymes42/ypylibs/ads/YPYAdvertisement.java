package com.lorrabex.offlinenurseryrhymes42.ypylibs.ads;

import android.view.ViewGroup;

import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;

/**
 * Ads of one screen: a banner put into a container, a one-off interstitial and a loop
 * interstitial loaded ahead for repeated actions. Every callback given here runs exactly once.
 */
public abstract class YPYAdvertisement {

    public abstract void initAds();

    /**
     * AdMobAdvertisement ignores a null container and shows the container only once a banner
     * loads.
     */
    public abstract void setUpAdBanner(ViewGroup container);

    /** Loads then shows one interstitial; the callback runs after it is closed or when it fails to load. */
    public abstract void showInterstitialAd(IYPYCallback callback);

    /** Starts loading the loop interstitial ahead of showLoopInterstitialAd. */
    public abstract void setUpLoopInterstitial();

    /** Shows the loop interstitial if one is ready (callback after it is closed); otherwise runs the callback at once. */
    public abstract void showLoopInterstitialAd(IYPYCallback callback);

    /**
     * AdMobAdvertisement drops a pending loop callback here without running it.
     */
    public abstract void onDestroy();
}
