// Stand-in for Google Cast's SessionManager (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt). startSession() connects to a receiver on this
// machine and endCurrentSession() leaves it; the registered listeners hear starting/started and
// ending/ended on the main thread, as from a real session.
package com.google.android.gms.cast.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {

    private final List<SessionManagerListener<CastSession>> mListeners = new ArrayList<>();
    private CastSession mCurrentSession;

    SessionManager() {
    }

    /**
     * sessionClass is ignored; the library only reports sessions of that class.
     */
    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add((SessionManagerListener<CastSession>) listener);
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        mListeners.remove(listener);
    }

    public CastSession getCurrentCastSession() {
        return mCurrentSession;
    }

    /**
     * Connects to the stand-in receiver (what picking it in a route chooser does).
     */
    public void startSession() {
        if (mCurrentSession != null) {
            return;
        }
        final CastSession session = new CastSession();
        mCurrentSession = session;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(mListeners)) {
                listener.onSessionStarting(session);
            }
            session.mConnected = true;
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(mListeners)) {
                listener.onSessionStarted(session, "stand-in-session");
            }
        });
    }

    /**
     * stopCasting is ignored; in the library true also stops the receiver app.
     */
    public void endCurrentSession(boolean stopCasting) {
        final CastSession session = mCurrentSession;
        if (session == null) {
            return;
        }
        mCurrentSession = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(mListeners)) {
                listener.onSessionEnding(session);
            }
            session.mConnected = false;
            for (SessionManagerListener<CastSession> listener : new ArrayList<>(mListeners)) {
                listener.onSessionEnded(session, 0);
            }
        });
    }
}
