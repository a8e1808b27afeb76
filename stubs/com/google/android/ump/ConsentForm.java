// Stand-in for Google's User Messaging Platform ConsentForm (the consent service is not rebuilt):
// the stand-in never loads a form, so nothing implements this.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
