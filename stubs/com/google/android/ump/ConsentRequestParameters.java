// Stand-in for Google's User Messaging Platform ConsentRequestParameters (the consent service is
// not rebuilt): a plain parameter object.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
