// Stand-in for Google Cast's MediaInfo (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt): the URL, stream type, content type and metadata
// it is built with.
package com.google.android.gms.cast;

public class MediaInfo {

    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String mContentId;
    private int mStreamType;
    private String mContentType;
    private MediaMetadata mMetadata;

    private MediaInfo(String contentId) {
        this.mContentId = contentId;
    }

    public String getContentId() {
        return mContentId;
    }

    public MediaMetadata getMetadata() {
        return mMetadata;
    }

    public static class Builder {
        private final MediaInfo mInfo;

        public Builder(String contentId) {
            mInfo = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            mInfo.mStreamType = streamType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            mInfo.mMetadata = metadata;
            return this;
        }

        public Builder setContentType(String contentType) {
            mInfo.mContentType = contentType;
            return this;
        }

        public MediaInfo build() {
            return mInfo;
        }
    }
}
