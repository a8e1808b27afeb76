/*
 * Static helpers over system services and the JDK: network state, an MD5 hash of text, the
 * installed version code and hiding the soft keyboard. Each one catches its own exceptions, prints
 * them and falls back to a neutral result (false, null, 0 or no action), so exceptions are not
 * passed on to callers.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class ApplicationUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isOnline(Context mContext) {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network the info is null, which is read as offline.
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text, or null for null input.
     */
    public static String getMd5Hash(String input) {
        if (input == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as ff rather
                // than a sign-extended value; %02x pads to two digits, so the 16-byte digest
                // always gives 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The installed version code, or 0 when the package info cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static long getVersionCode(Context mContext) {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            // getLongVersionCode exists only from API 28 (P); older devices have only the int
            // field, which is also why the deprecation warning is suppressed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void hiddenVirtualKeyboard(Context mContext, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the view, so a null view is skipped rather than passed
            // on.
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
