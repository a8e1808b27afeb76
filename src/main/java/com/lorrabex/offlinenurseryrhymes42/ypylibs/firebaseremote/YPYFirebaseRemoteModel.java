/*
 * Wraps FirebaseRemoteConfig: the constructor reads in-app defaults from an XML resource and
 * registers them, fetchDataFromFireBase pulls and activates server values, and the getters read
 * whichever values are active.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.firebaseremote;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.task.IYPYCallback;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.utils.YPYLog;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote config with defaults from a defaults-map XML (<defaultsMap><entry><key/><value/></entry>);
 * a fetch that fails leaves the defaults in force.
 */
public class YPYFirebaseRemoteModel {
    private static final String TAG = YPYFirebaseRemoteModel.class.getSimpleName();

    private final FirebaseRemoteConfig mFirebaseRemoteConfig;
    private final long mCacheSeconds;

    public YPYFirebaseRemoteModel(Context mContext, long cacheSeconds, int defaultsXmlRes) {
        // Minimum age in seconds before fetch asks the server again instead of serving the last
        // fetched values.
        mCacheSeconds = cacheSeconds;
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The defaults are set asynchronously, so a getter called right away may run before they
        // are registered.
        mFirebaseRemoteConfig.setDefaultsAsync(readDefaults(mContext, defaultsXmlRes));
    }

    private static Map<String, Object> readDefaults(Context mContext, int xmlRes) {
        Map<String, Object> defaults = new HashMap<>();
        try (XmlResourceParser parser = mContext.getResources().getXml(xmlRes)) {
            // tag is the element whose text is being read; it is cleared at every end tag, so
            // whitespace between elements is never taken as a key or value.
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    // Resetting the key for each entry keeps a value without its own key from
                    // landing under the previous entry's key.
                    if ("entry".equals(tag)) key = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    // Values are stored as raw strings; the config getters convert them when they
                    // are read.
                    defaults.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            // A parse error keeps the entries read so far.
            e.printStackTrace();
        }
        return defaults;
    }

    /**
     * Fetches and activates the remote values, then runs onSuccess, or onFail when either step
     * fails; the callback runs on the main thread.
     */
    public void fetchDataFromFireBase(IYPYCallback onSuccess, IYPYCallback onFail) {
        // activate runs only after a successful fetch; a failed fetch skips it and fails the
        // chained task, which selects onFail.
        mFirebaseRemoteConfig.fetch(mCacheSeconds)
                .onSuccessTask(unused -> mFirebaseRemoteConfig.activate())
                .addOnCompleteListener(task -> {
                    YPYLog.e(TAG, "=====>fetchDataFromFireBase success=" + task.isSuccessful());
                    IYPYCallback callback = task.isSuccessful() ? onSuccess : onFail;
                    if (callback != null) callback.onAction();
                });
    }

    public long getFirebaseLongConfig(String key) {
        return mFirebaseRemoteConfig.getLong(key);
    }

    public boolean getFirebaseBooleanConfig(String key) {
        return mFirebaseRemoteConfig.getBoolean(key);
    }

    public String getFirebaseStringConfig(String key) {
        return mFirebaseRemoteConfig.getString(key);
    }
}
