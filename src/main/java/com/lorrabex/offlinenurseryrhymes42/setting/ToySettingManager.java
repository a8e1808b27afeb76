/*
 * Stores and reads app settings in the private SharedPreferences file "app_prefs", keeping every
 * value as a string. Each typed setter converts its value with String.valueOf and hands it to
 * saveSetting. Each getter fetches the string through getSetting with a textual default and parses
 * it back to boolean, int or long. The setter and getter for a key must therefore agree on its
 * type.
 */
package com.lorrabex.offlinenurseryrhymes42.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class ToySettingManager implements ISettingConstantsToy {

    /**
     * Name of the preferences file; changing it leaves earlier saved values unread.
     */
    private static final String NAME_SHARPREFS = "app_prefs";

    /**
     * A null context is ignored. apply() writes to disk asynchronously, yet later reads in the
     * same process already see the new value. Any exception is printed and swallowed.
     */
    private static void saveSetting(Context mContext, String mKey, String mValue) {
        if (mContext == null) return;
        try {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(NAME_SHARPREFS, Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(mKey, mValue);
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the default when the context is null, when no preferences object is returned, when
     * the key is absent, or when reading throws, for example if the key holds a non-string value.
     */
    private static String getSetting(Context mContext, String mKey, String mDefValue) {
        try {
            if (mContext == null) return mDefValue;
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(NAME_SHARPREFS, Context.MODE_PRIVATE);
            if (sharedPreferences != null)
                return sharedPreferences.getString(mKey, mDefValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDefValue;
    }

    public static void setRateApp(Context mContext, boolean mValue) {
        saveSetting(mContext, KEY_RATE_APP, String.valueOf(mValue));
    }

    /**
     * Boolean.parseBoolean yields true only for "true", ignoring case, so any other stored text
     * reads as false.
     */
    public static boolean getRateApp(Context mContext) {
        return Boolean.parseBoolean(getSetting(mContext, KEY_RATE_APP, "false"));
    }

    public static void setPivotTime(Context mContext, long mValue) {
        saveSetting(mContext, KEY_PIVOT_TIME, String.valueOf(mValue));
    }

    public static long getPivotTime(Context mContext) {
        // With the default "0", an unset pivot time reads as 0.
        return Long.parseLong(getSetting(mContext, KEY_PIVOT_TIME, "0"));
    }

    public static void setOpenApp(Context mContext, long openApp) {
        saveSetting(mContext, KEY_COUNT_OPEN_APP, String.valueOf(openApp));
    }

    public static long getOpenApp(Context mContext) {
        return Long.parseLong(getSetting(mContext, KEY_COUNT_OPEN_APP, "0"));
    }

    public static void setIdMember(Context mContext, int mValue) {
        saveSetting(mContext, KEY_MEMBER_ID, String.valueOf(mValue));
    }

    public static int getIdMember(Context mContext) {
        return Integer.parseInt(getSetting(mContext, KEY_MEMBER_ID, "0"));
    }

    public static void setLockFunction(Context mContext, boolean mValue) {
        saveSetting(mContext, KEY_LOCK_FUNCTION, String.valueOf(mValue));
    }

    /**
     * Unlike the rate flag, the lock defaults to true, so it stays on until false is stored.
     */
    public static boolean getLockFunction(Context mContext) {
        return Boolean.parseBoolean(getSetting(mContext, KEY_LOCK_FUNCTION, "true"));
    }

    public static void setPatternData(Context mContext, String mValue) {
        saveSetting(mContext, KEY_PATTERN_DATA, mValue);
    }

    /**
     * Returned exactly as stored, without parsing; an unset pattern reads as "".
     */
    public static String getPatternData(Context mContext) {
        return getSetting(mContext, KEY_PATTERN_DATA, "");
    }

    public static int getSleepMode(Context mContext) {
        // An unset sleep timer reads as 0.
        return Integer.parseInt(getSetting(mContext, KEY_TIME_SLEEP, "0"));
    }

    public static void setSleepMode(Context mContext, int mValue) {
        saveSetting(mContext, KEY_TIME_SLEEP, String.valueOf(mValue));
    }

    /**
     * The play-time pivot and the counted play time are kept under separate keys, and each reads
     * as 0 until it is first set.
     */
    public static void setPivotPlayTime(Context mContext, long pivotTime) {
        saveSetting(mContext, KEY_PIVOT_CHECK_PLAY_TIME, String.valueOf(pivotTime));
    }

    public static long getPivotPlayTime(Context mContext) {
        return Long.parseLong(getSetting(mContext, KEY_PIVOT_CHECK_PLAY_TIME, "0"));
    }

    public static void setPlayTime(Context mContext, long playTime) {
        saveSetting(mContext, KEY_COUNT_TIME, String.valueOf(playTime));
    }

    public static long getPlayTime(Context mContext) {
        return Long.parseLong(getSetting(mContext, KEY_COUNT_TIME, "0"));
    }

}
