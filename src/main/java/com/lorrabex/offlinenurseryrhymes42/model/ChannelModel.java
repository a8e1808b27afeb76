/*
 * Describes one playable video that Gson deserializes from the keys "du", "link" and "path".
 * getLinkPlay prefers a downloaded local file over the remote link. getMediaInfo turns the remote
 * link into a Cast MediaInfo, and isOffline reports whether a path was set. cloneObject copies the
 * fields shown here plus the favorite flag.
 */
package com.lorrabex.offlinenurseryrhymes42.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;
import com.google.gson.annotations.SerializedName;
import com.lorrabex.offlinenurseryrhymes42.R;
import com.lorrabex.offlinenurseryrhymes42.dataMng.ToyTotalDataManager;

import java.io.File;

public class ChannelModel extends AbstractModel {

    @SerializedName(value = "du")
    private String du;
    @SerializedName(value = "link")
    private String link;

    @SerializedName(value = "path")
    private String path;

    public ChannelModel() {
    }

    public ChannelModel(long id, String name, String img) {
        super(id, name, img);
    }

    public String getLink() {
        return link;
    }

    /**
     * Asks ToyTotalDataManager for this channel's download file. If that file exists on disk, its
     * absolute path is returned; otherwise the remote link is returned, which may be null.
     */
    public String getLinkPlay(Context mContext) {
        File file = ToyTotalDataManager.getInstance(mContext).getDownloadFileNoCheck(mContext, this);
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDu() {
        return du;
    }

    public void setDu(String du) {
        this.du = du;
    }

    @Override
    public ChannelModel cloneObject() {
        ChannelModel clone = new ChannelModel(id, name, img);
        clone.setDu(du);
        clone.setLink(link);
        clone.setPath(path);
        clone.setFavorite(isFavorite());
        return clone;
    }

    /**
     * Always uses the remote link, never the local path from getLinkPlay. Returns null when the
     * link is null or empty, so callers must check the result before using it.
     */
    public MediaInfo getMediaInfo(Context mContext) {
        String url = this.link;
        if (TextUtils.isEmpty(url)) return null;

        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.putString(MediaMetadata.KEY_TITLE, name);
        // The title above is written even when name is null or empty; only the subtitle and artist
        // fall back to the app_name string resource.
        if (!TextUtils.isEmpty(name)) {
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, name);
            mediaMetadata.putString(MediaMetadata.KEY_ARTIST, name);
        } else {
            mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, mContext.getString(R.string.app_name));
            mediaMetadata.putString(MediaMetadata.KEY_ARTIST, mContext.getString(R.string.app_name));
        }

        // Only an img that starts with "http" becomes the Cast image, added twice. Anything else,
        // such as a local path or null, is replaced by a fixed web image.
        if (!TextUtils.isEmpty(img) && img.startsWith("http")) {
            mediaMetadata.addImage(new WebImage(Uri.parse(img)));
            mediaMetadata.addImage(new WebImage(Uri.parse(img)));
        } else {
            mediaMetadata.addImage(new WebImage(Uri.parse("https://lh3.googleusercontent.com/lyKoaaWhvlgxMdjFdjuF9y7onxFpICwNGwRJV7ScdLeG_OVgLQvyO2rYLdjo5ol09JzD=s360-rw")));
            mediaMetadata.addImage(new WebImage(Uri.parse("https://lh3.googleusercontent.com/lyKoaaWhvlgxMdjFdjuF9y7onxFpICwNGwRJV7ScdLeG_OVgLQvyO2rYLdjo5ol09JzD=s360-rw")));
        }

        Log.e("DCM", "=====>urlStream=" + url);

        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(url)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setMetadata(mediaMetadata);

        // Picks the MIME type from the lower-cased link text. A link containing ".m3u8" anywhere,
        // e.g. "a.M3U8?x=1", is sent as "application/x-mpegurl", and every other link is declared
        // "video/mp4".
        if (url.toLowerCase().contains(".m3u8")) {
            mediaInfoBuilder.setContentType("application/x-mpegurl");
        } else {
            mediaInfoBuilder.setContentType("video/mp4");
        }

        return mediaInfoBuilder.build();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * A channel counts as offline only when its path is non-empty; a null path and "" both mean
     * there is no offline copy.
     */
    public boolean isOffline() {
        return !TextUtils.isEmpty(path);
    }
}
