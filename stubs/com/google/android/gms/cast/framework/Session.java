// Stand-in for Google Cast's Session (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt): connected between "started" and "ending".
package com.google.android.gms.cast.framework;

public abstract class Session {

    boolean mConnected;

    public boolean isConnected() {
        return mConnected;
    }
}
