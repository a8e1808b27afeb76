/*
 * Callbacks for the load, show, error and close stages of a rewarded ad.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.ads;

public interface IYPYRewardAdsListener {
    void onErrorShowRewardAds();
    void onErrorLoadedRewardAds();
    void onReceiveRewardAds();
    void onRewardedVideoLoaded();
    void onRewardedVideoClosed(boolean isReward);
}
