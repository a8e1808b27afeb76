/*
 * Reads an asset into a string by copying it into memory in 4 KB chunks and decoding all the bytes
 * once at the end.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {

    /**
     * The whole asset as UTF-8 text, or null when it cannot be read.
     */
    public static String readStringFromAssets(Context mContext, String fileName) {
        // The stream is closed on success and on failure; a missing asset ends in the catch and
        // gives null.
        try (InputStream in = mContext.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all bytes are in avoids splitting a multi-byte UTF-8 character
            // at a chunk boundary.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
