// Stand-in for Google Mobile Ads' (pre-20.0) InterstitialAd (ad services are not rebuilt): every
// load fails with "No fill." on the main thread, so it is never loaded and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * Skips the library's unset-unit-id check.
     */
    public void loadAd(AdRequest request) {
        AdRequest.postNoFill(() -> mAdListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
