// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (not served by the registry): a small
// working replacement. Defaults are set by the app; fetch reads the JSON object in the file named by
// the system property "firebase.remoteconfig" (unset or unreadable: the fetch fails and the values
// fetched before are dropped, so only the defaults stand); activate makes the fetched values active.
// Getters read the active value, then the default, then 0 / false / "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String KEY_CONFIG_FILE = "firebase.remoteconfig";
    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActive = new HashMap<>();
    private Map<String, String> mFetched;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        mDefaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            mDefaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** The stand-in keeps no fetch cache, so every fetch reads the file whatever the interval. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        mFetched = null;
        String file = System.getProperty(KEY_CONFIG_FILE);
        if (file == null || file.isEmpty()) {
            // Drops the active values too; Firebase keeps the activated values when a fetch fails.
            mActive.clear();
            return Tasks.forException(new IllegalStateException("No config server: the system property " + KEY_CONFIG_FILE + " is not set"));
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                values.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
            mFetched = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            mActive.clear();
            return Tasks.forException(new IllegalStateException("Cannot read the config file " + file + ": " + e, e));
        }
    }

    /** Replaces the active values with the last fetched ones; true when there were fetched values. */
    public synchronized Task<Boolean> activate() {
        if (mFetched == null) return Tasks.forResult(false);
        mActive.clear();
        mActive.putAll(mFetched);
        mFetched = null;
        return Tasks.forResult(true);
    }

    public synchronized long getLong(String key) {
        for (String value : new String[]{mActive.get(key), mDefaults.get(key)}) {
            try {
                if (value != null) return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                // not a number: try the next source
            }
        }
        return 0;
    }

    public synchronized boolean getBoolean(String key) {
        for (String value : new String[]{mActive.get(key), mDefaults.get(key)}) {
            if (value == null) continue;
            String text = value.trim().toLowerCase();
            // Takes only true/1 and false/0; Firebase also accepts t, yes, y, on and f, no, n,
            // off.
            if (text.equals("true") || text.equals("1")) return true;
            if (text.equals("false") || text.equals("0")) return false;
        }
        return false;
    }

    public synchronized String getString(String key) {
        String value = mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
        return value != null ? value : "";
    }
}
