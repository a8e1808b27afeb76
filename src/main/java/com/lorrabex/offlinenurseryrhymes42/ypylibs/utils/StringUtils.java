package com.lorrabex.offlinenurseryrhymes42.ypylibs.utils;

import java.util.Locale;

public class StringUtils {

    /**
     * A remaining time in milliseconds as "mm:ss", or "h:mm:ss" from one hour; 125000 gives
     * "02:05", 3725000 gives "1:02:05". Negative times show as "00:00".
     */
    public static String getStringTimer(long millis) {
        // Clamped before dividing, so negative input never yields a minus sign.
        long seconds = Math.max(0, millis) / 1000;
        // Hours do not wrap at 24: 90000000 gives "25:00:00".
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long remainSeconds = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, remainSeconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, remainSeconds);
    }
}
