// Stand-in for Google's User Messaging Platform entry point (the consent service is not rebuilt):
// one shared ConsentInformation, and loading a form fails with "no form available" on the main
// thread.
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UserMessagingPlatform {

    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // Always fails; the real call loads a configured form.
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentFormLoadFailure(new FormError("no form available")));
    }
}
