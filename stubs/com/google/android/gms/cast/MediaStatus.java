// Stand-in for Google Cast's MediaStatus (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt): a snapshot of the stand-in receiver's queue and
// its current item id.
package com.google.android.gms.cast;

import java.util.List;

public class MediaStatus {

    public static final int REPEAT_MODE_REPEAT_OFF = 0;

    private final List<MediaQueueItem> mQueueItems;
    private final int mCurrentItemId;

    public MediaStatus(List<MediaQueueItem> queueItems, int currentItemId) {
        this.mQueueItems = queueItems;
        this.mCurrentItemId = currentItemId;
    }

    public List<MediaQueueItem> getQueueItems() {
        return mQueueItems;
    }

    public int getCurrentItemId() {
        return mCurrentItemId;
    }
}
