package com.lorrabex.offlinenurseryrhymes42.ypylibs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShareActionUtils {

    /**
     * Opens the URL in a viewer (browser or store); a missing viewer or bad URL is only logged.
     */
    public static void goToUrl(Context mContext, String url) {
        try {
            // A null url makes Uri.parse throw, and no matching app gives
            // ActivityNotFoundException; both end in the catch.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(mContext, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a mail to the address with the subject and body filled in.
     */
    public static void shareViaEmail(Context mContext, String to, String subject, String body) {
        try {
            // SENDTO with a mailto URI offers only mail apps; the address also goes into
            // EXTRA_EMAIL for apps that read it there.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            startActivity(mContext, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startActivity(Context mContext, Intent intent) {
        // Android refuses to start an activity from a non-Activity context, such as the
        // application one, without FLAG_ACTIVITY_NEW_TASK.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
