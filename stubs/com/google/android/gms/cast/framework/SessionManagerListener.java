// Stand-in for Google Cast's SessionManagerListener (the cast SDK needs Google Play services and a
// receiver device, which are not here; it is not rebuilt): the session events SessionManager reports.
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {

    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);

    void onSessionResuming(T session, String sessionId);

    void onSessionResumed(T session, boolean wasSuspended);

    void onSessionResumeFailed(T session, int error);

    void onSessionSuspended(T session, int reason);
}
