// Stand-in for Google Cast's CastContext (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt): one shared instance holding the SessionManager of
// the stand-in receiver on this machine.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.KeyEvent;

public class CastContext {

    private static CastContext sInstance;
    private final SessionManager mSessionManager = new SessionManager();

    private CastContext() {
    }

    /**
     * No main-thread or options check, unlike the library.
     */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CastContext();
        }
        return sInstance;
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    /**
     * The stand-in receiver has no volume, so the key is never taken.
     */
    public boolean onDispatchVolumeKeyEventBeforeJellyBean(KeyEvent event) {
        return false;
    }
}
