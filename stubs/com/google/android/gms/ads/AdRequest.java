// Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt): a plain request object;
// every load of a stand-in ad ends with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Reports "No fill." to the listener on the main thread, as every stand-in load does. */
    static void postNoFill(Runnable onFailed) {
        new Handler(Looper.getMainLooper()).post(onFailed);
    }
}
