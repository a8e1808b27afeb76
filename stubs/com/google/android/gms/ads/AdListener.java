// Stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt): the events of a banner
// or interstitial; a stand-in load only ever reports onAdFailedToLoad(ERROR_CODE_NO_FILL).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
