// Stand-in for Google Mobile Ads' AdView (ad services are not rebuilt): an empty view whose every
// load fails with "No fill." on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /**
     * No size/unit-id check, unlike the library.
     */
    public void loadAd(AdRequest request) {
        AdRequest.postNoFill(() -> mAdListener);
    }

    public void destroy() {
        mAdListener = null;
    }
}
