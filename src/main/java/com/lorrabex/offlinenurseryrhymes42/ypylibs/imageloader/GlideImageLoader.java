package com.lorrabex.offlinenurseryrhymes42.ypylibs.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideImageLoader {

    /**
     * Loads an http(s) URL or a local file path into the view, showing the placeholder while
     * loading, on failure and for an empty url.
     */
    public static void displayImage(Context mContext, ImageView imageView, String url, int placeholderRes) {
        try {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageResource(placeholderRes);
                return;
            }
            // Glide.with throws for a destroyed activity; the catch keeps that from crashing the
            // caller.
            RequestManager manager = Glide.with(mContext);
            // "https" also starts with "http"; anything else is opened as a local File path.
            RequestBuilder<Drawable> builder = url.startsWith("http") ? manager.load(url) : manager.load(new File(url));
            builder.apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
