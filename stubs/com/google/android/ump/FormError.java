// Stand-in for Google's User Messaging Platform FormError (the consent service is not rebuilt):
// an error with a message.
package com.google.android.ump;

public class FormError {

    private final String mMessage;

    public FormError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
