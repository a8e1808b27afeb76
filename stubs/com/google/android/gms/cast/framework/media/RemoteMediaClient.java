// Stand-in for Google Cast's RemoteMediaClient (the cast SDK needs Google Play services and a
// receiver device, which are not here; it is not rebuilt): the stand-in receiver's queue. Items it
// takes get ids 1, 2, 3...; the current item is set as a receiver does (queueLoad: the start item,
// queueInsertAndPlayItem: the inserted one, other inserts only when the queue was empty); each
// change is reported to the callbacks on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    private final List<MediaQueueItem> mQueue = new ArrayList<>();
    private final List<Callback> mCallbacks = new ArrayList<>();
    private int mNextItemId = 1;
    private int mCurrentItemId;

    /**
     * repeatMode and customData are ignored, and nothing is returned; the library sends both to
     * the receiver and returns a PendingResult.
     */
    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, JSONObject customData) {
        mQueue.clear();
        mCurrentItemId = 0;
        List<MediaQueueItem> added = insert(items, 0);
        if (startIndex >= 0 && startIndex < added.size()) {
            mCurrentItemId = added.get(startIndex).getItemId();
        }
        notifyChanged();
    }

    public void queueInsertAndPlayItem(MediaQueueItem item, int beforeItemId, JSONObject customData) {
        mCurrentItemId = insert(new MediaQueueItem[]{item}, beforeItemId).get(0).getItemId();
        notifyChanged();
    }

    public void queueAppendItem(MediaQueueItem item, JSONObject customData) {
        insert(new MediaQueueItem[]{item}, 0);
        notifyChanged();
    }

    public void queueInsertItems(MediaQueueItem[] items, int beforeItemId, JSONObject customData) {
        insert(items, beforeItemId);
        notifyChanged();
    }

    public MediaStatus getMediaStatus() {
        return new MediaStatus(new ArrayList<>(mQueue), mCurrentItemId);
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    // Copies of the items get new ids and go before beforeItemId, or at the end if it isn't queued.
    private List<MediaQueueItem> insert(MediaQueueItem[] items, int beforeItemId) {
        int index = mQueue.size();
        for (int i = 0; i < mQueue.size(); i++) {
            if (mQueue.get(i).getItemId() == beforeItemId) {
                index = i;
                break;
            }
        }
        boolean wasEmpty = mQueue.isEmpty();
        List<MediaQueueItem> added = new ArrayList<>();
        for (MediaQueueItem item : items) {
            added.add(new MediaQueueItem.Builder(item.getMedia()).setAutoplay(item.getAutoplay())
                    .setPreloadTime(item.getPreloadTime()).setItemId(mNextItemId++).build());
        }
        mQueue.addAll(index, added);
        if (wasEmpty && !added.isEmpty()) {
            mCurrentItemId = added.get(0).getItemId();
        }
        return added;
    }

    private void notifyChanged() {
        final List<Callback> callbacks = new ArrayList<>(mCallbacks);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Callback callback : callbacks) {
                callback.onStatusUpdated();
                callback.onQueueStatusUpdated();
            }
        });
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onQueueStatusUpdated() {
        }
    }
}
