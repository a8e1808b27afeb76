// Stand-in for Google Cast's MediaQueueItem (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt): one media of a receiver's queue. The item id is 0
// until the stand-in receiver (RemoteMediaClient) takes the item into its queue.
package com.google.android.gms.cast;

public class MediaQueueItem {

    private final MediaInfo mMedia;
    private boolean mAutoplay;
    private int mPreloadTime;
    private int mItemId;

    private MediaQueueItem(MediaInfo media) {
        this.mMedia = media;
    }

    public int getItemId() {
        return mItemId;
    }

    public MediaInfo getMedia() {
        return mMedia;
    }

    public boolean getAutoplay() {
        return mAutoplay;
    }

    public int getPreloadTime() {
        return mPreloadTime;
    }

    public static class Builder {
        private final MediaQueueItem mItem;

        public Builder(MediaInfo media) {
            mItem = new MediaQueueItem(media);
        }

        public Builder setAutoplay(boolean autoplay) {
            mItem.mAutoplay = autoplay;
            return this;
        }

        public Builder setPreloadTime(int preloadTime) {
            mItem.mPreloadTime = preloadTime;
            return this;
        }

        /**
         * Used by the stand-in receiver when it takes an item into its queue.
         */
        public Builder setItemId(int itemId) {
            mItem.mItemId = itemId;
            return this;
        }

        public MediaQueueItem build() {
            return mItem;
        }
    }
}
