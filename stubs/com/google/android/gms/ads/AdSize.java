// Stand-in for Google Mobile Ads' AdSize (ad services are not rebuilt): only the banner size.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
