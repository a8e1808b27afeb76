/*
 * Keeps one process-wide mirror of the Cast receiver's media queue. getInstance attaches the
 * singleton to the current session's remote media client and registers a callback. Each status or
 * queue update on that client replaces the local list and the current item id from the client's
 * MediaStatus. removeAll empties the mirror and marks it detached, and the read methods then serve
 * the receiver's live queue until the next update syncs again and clears the flag. Readers always
 * get a copy of the list.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.googlecast.queue;

import android.content.Context;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the receiver's queue, re-read on every status update of the current session's
 * client. removeAll() clears the copy; while the receiver still has a queue the provider is then
 * "detached" and getCount/getItems give the receiver's items, which a rebuild starts from. The
 * next status update attaches it again.
 */
public class YPYQueueDataProvider {

    /**
     * Built with the application context, so holding it in a static field keeps no screen alive.
     */
    private static YPYQueueDataProvider mInstance;

    private final Context mContext;
    private final List<MediaQueueItem> mItems = new ArrayList<>();
    private int mCurrentItemId;
    /**
     * Set by removeAll and cleared by every sync; isQueueDetached decides when it matters.
     */
    private boolean isDetached;
    private RemoteMediaClient mRemoteMediaClient;

    private final RemoteMediaClient.Callback mCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            syncWithReceiver();
        }

        @Override
        public void onQueueStatusUpdated() {
            syncWithReceiver();
        }
    };

    private YPYQueueDataProvider(Context context) {
        this.mContext = context;
    }

    public static synchronized YPYQueueDataProvider getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new YPYQueueDataProvider(context.getApplicationContext());
        }
        // Runs on every call, so a session started or switched since the last call is picked up.
        mInstance.attachToSession();
        return mInstance;
    }

    private void attachToSession() {
        try {
            CastSession session = CastContext.getSharedInstance(mContext).getSessionManager().getCurrentCastSession();
            RemoteMediaClient client = session != null ? session.getRemoteMediaClient() : null;
            // The callback is registered and the list re-read only when the client changes;
            // calling again with the same client does nothing.
            if (client != mRemoteMediaClient) {
                mRemoteMediaClient = client;
                if (client != null) {
                    client.registerCallback(mCallback);
                }
                syncWithReceiver();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncWithReceiver() {
        // Any update, even one that changes nothing, ends the detached state.
        isDetached = false;
        mItems.clear();
        mItems.addAll(getReceiverItems());
        MediaStatus status = mRemoteMediaClient != null ? mRemoteMediaClient.getMediaStatus() : null;
        // With no status, the current id falls back to 0, the same value removeAll sets.
        mCurrentItemId = status != null ? status.getCurrentItemId() : 0;
    }

    private List<MediaQueueItem> getReceiverItems() {
        MediaStatus status = mRemoteMediaClient != null ? mRemoteMediaClient.getMediaStatus() : null;
        // Empty when there is no client or no status yet, so callers need no null checks.
        return status != null ? status.getQueueItems() : new ArrayList<>();
    }

    public void removeAll() {
        mItems.clear();
        mCurrentItemId = 0;
        isDetached = true;
    }

    public boolean isQueueDetached() {
        // The flag only matters while the receiver still has items; with an empty receiver queue
        // the cleared local list is used, and it is empty too.
        return isDetached && !getReceiverItems().isEmpty();
    }

    public List<MediaQueueItem> getItems() {
        // Each call builds a fresh snapshot, so getCount, getPositionByItemId and getItem may see
        // different lists if a status update comes in between.
        return new ArrayList<>(isQueueDetached() ? getReceiverItems() : mItems);
    }

    public int getCount() {
        return getItems().size();
    }

    public int getCurrentItemId() {
        return mCurrentItemId;
    }

    public int getPositionByItemId(int itemId) {
        List<MediaQueueItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == itemId) {
                return i;
            }
        }
        // -1 when the id is not in the current list, for example after removeAll while the
        // receiver's queue is empty.
        return -1;
    }

    public MediaQueueItem getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return getItems().get(position);
    }
}
