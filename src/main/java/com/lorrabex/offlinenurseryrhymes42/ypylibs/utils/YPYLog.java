package com.lorrabex.offlinenurseryrhymes42.ypylibs.utils;

import android.util.Log;

/**
 * Logging that is written only while debug is on.
 */
public class YPYLog {

    /**
     * Off until setDebug(true); messages before that are dropped.
     */
    private static boolean isDebug;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            // String.valueOf logs a null message as "null".
            Log.e(tag, String.valueOf(msg));
        }
    }
}
