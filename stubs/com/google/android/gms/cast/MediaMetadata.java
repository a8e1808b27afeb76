// Stand-in for Google Cast's MediaMetadata (the cast SDK needs Google Play services and a receiver
// device, which are not here; it is not rebuilt): it only carries the strings and images it is given.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {

    public static final int MEDIA_TYPE_MOVIE = 1;
    /**
     * These key strings differ from the library's namespaced values.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_SUBTITLE = "subtitle";
    public static final String KEY_ARTIST = "artist";

    private final int mMediaType;
    private final Map<String, String> mStrings = new HashMap<>();
    private final List<WebImage> mImages = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mMediaType = mediaType;
    }

    public void putString(String key, String value) {
        mStrings.put(key, value);
    }

    public String getString(String key) {
        return mStrings.get(key);
    }

    public void addImage(WebImage image) {
        mImages.add(image);
    }
}
