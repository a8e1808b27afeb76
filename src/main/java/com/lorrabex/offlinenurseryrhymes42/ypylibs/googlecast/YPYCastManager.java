/*
 * Ties one screen to the shared Cast session manager. The constructor looks up the session manager
 * and at once registers the optional session listener, and the screen's resume, pause and destroy
 * calls add and remove that listener. The route menu item either starts a session or ends the
 * current one. Connection state and the remote media client are read from the current session on
 * every call rather than kept, so they follow sessions started elsewhere. If the shared Cast
 * context cannot be obtained, each call finds a null session manager and does nothing or returns
 * false or null.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.googlecast;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Cast glue of a screen: the route menu item connects to (or, when connected, leaves) the
 * receiver, and the screen's session listener is registered while the screen is resumed.
 */
public class YPYCastManager {

    private final Activity mActivity;
    private final String mIntroText;
    private final int mColorRes;
    /**
     * Nullable, since the listener is optional; onCastDestroy sets it to null, after which
     * onCastResume registers nothing.
     */
    private SessionManagerListener<CastSession> mSessionManagerListener;
    /**
     * Stays null when getSharedInstance throws; every use checks for that.
     */
    private SessionManager mSessionManager;

    public YPYCastManager(Activity activity, String introText, int colorRes) {
        this(activity, introText, colorRes, null);
    }

    public YPYCastManager(Activity activity, String introText, int colorRes, SessionManagerListener<CastSession> listener) {
        this.mActivity = activity;
        this.mIntroText = introText;
        this.mColorRes = colorRes;
        this.mSessionManagerListener = listener;
        try {
            mSessionManager = CastContext.getSharedInstance(activity).getSessionManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
        registerListener();
    }

    private void registerListener() {
        // Both checks are needed: the session manager may be missing and the listener is optional.
        if (mSessionManager != null && mSessionManagerListener != null) {
            mSessionManager.addSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
    }

    private void unregisterListener() {
        if (mSessionManager != null && mSessionManagerListener != null) {
            mSessionManager.removeSessionManagerListener(mSessionManagerListener, CastSession.class);
        }
    }

    public void onCastResume() {
        registerListener();
    }

    public void onCastPause() {
        unregisterListener();
    }

    public void onCastDestroy() {
        unregisterListener();
        // Clearing the reference after removing it makes any later resume or pause a no-op for
        // this manager.
        mSessionManagerListener = null;
    }

    public boolean isCastConnected() {
        CastSession session = mSessionManager != null ? mSessionManager.getCurrentCastSession() : null;
        // A session object can exist while it is still connecting, so isConnected is checked as
        // well.
        return session != null && session.isConnected();
    }

    public RemoteMediaClient getRemoteMediaClient() {
        CastSession session = mSessionManager != null ? mSessionManager.getCurrentCastSession() : null;
        return session != null ? session.getRemoteMediaClient() : null;
    }

    public void setUpMediaRoutMenuItem(Menu menu, int menuItemId) {
        try {
            MenuItem item = menu.findItem(menuItemId);
            // A menu without this item, or a missing session manager, leaves the item with its
            // default click handling.
            if (item == null || mSessionManager == null) {
                return;
            }
            item.setOnMenuItemClickListener(menuItem -> {
                // The state is read at click time, not at setup, so the same item works across
                // connects and disconnects.
                if (isCastConnected()) {
                    // Passing true also stops the receiver app, rather than only leaving the
                    // session.
                    mSessionManager.endCurrentSession(true);
                } else {
                    mSessionManager.startSession();
                }
                // Returning true consumes the click, so the menu does not pass it on to other
                // handlers.
                return true;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
