// Stand-in for Google Mobile Ads' AdRequest (ad services are not rebuilt): a plain request object;
// every load of a stand-in ad ends with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Ignored; the library sends this device test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Reports "No fill." on the main thread to the listener set then, as every stand-in load does. */
    static void postNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener adListener = listener.get();
            if (adListener != null) {
                adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
