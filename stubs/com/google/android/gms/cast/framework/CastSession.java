// Stand-in for Google Cast's CastSession (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt): a session with the stand-in receiver, which
// starts with an empty queue.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {

    private final RemoteMediaClient mRemoteMediaClient = new RemoteMediaClient();

    CastSession() {
    }

    /**
     * Never null here, even disconnected.
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return mRemoteMediaClient;
    }
}
