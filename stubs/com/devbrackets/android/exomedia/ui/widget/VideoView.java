// Stand-in for ExoMedia's VideoView (a video renderer, not served and not rebuilt): a plain dark view
// that draws no frames. setVideoPath reads the local file or http(s) URL off the main thread and takes
// the duration from the MP4 movie header (moov/mvhd); prepared or error is reported on the main
// thread. While playing, a clock on the main looper moves the position; completion at the end.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.lorrabex.offlinenurseryrhymes42.ypylibs.executor.YPYExecutorSupplier;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VideoView extends View {

    private static final long TICK = 200;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::onTick;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnCompletionListener mOnCompletionListener;

    // Bumped by every new source or stop, so a late result of an older load is dropped.
    private int mLoadId;
    private boolean isPrepared;
    private boolean isPlaying;
    private long mDuration;
    private long mPosition;
    private long mLastTick;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        final int loadId = mLoadId;
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            long duration = -1;
            Exception error = null;
            try {
                duration = readDurationMs(path);
            } catch (Exception e) {
                error = e;
            }
            final long result = duration;
            final Exception failure = error;
            mHandler.post(() -> {
                if (loadId != mLoadId) {
                    return;
                }
                if (failure != null) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(failure);
                    }
                    return;
                }
                isPrepared = true;
                mDuration = result;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared();
                }
            });
        });
    }

    public void start() {
        if (!isPrepared || isPlaying) {
            return;
        }
        isPlaying = true;
        mLastTick = SystemClock.uptimeMillis();
        mHandler.postDelayed(mTick, TICK);
    }

    public void pause() {
        if (isPlaying) {
            mPosition = getCurrentPosition();
            isPlaying = false;
            mHandler.removeCallbacks(mTick);
        }
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /** 0 until the source is prepared. */
    public long getDuration() {
        return mDuration;
    }

    public long getCurrentPosition() {
        if (!isPlaying) {
            return mPosition;
        }
        return Math.min(mDuration, mPosition + SystemClock.uptimeMillis() - mLastTick);
    }

    public void seekTo(long position) {
        mPosition = Math.max(0, Math.min(mDuration, position));
        mLastTick = SystemClock.uptimeMillis();
    }

    /** Stops, releases the clock and the source; start() does nothing until a new path is prepared. */
    public void stopPlayback() {
        mLoadId++;
        mHandler.removeCallbacks(mTick);
        isPlaying = false;
        isPrepared = false;
        mDuration = 0;
        mPosition = 0;
    }

    /** No frames are drawn, so the scale has nothing to act on. */
    public void setScaleType(ScaleType scaleType) {
    }

    private void onTick() {
        mPosition = getCurrentPosition();
        mLastTick = SystemClock.uptimeMillis();
        if (mPosition < mDuration) {
            mHandler.postDelayed(mTick, TICK);
            return;
        }
        isPlaying = false;
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion();
        }
    }

    /**
     * Only MP4 sources prepare here; other containers report an error, whereas ExoMedia's
     * ExoPlayer-based view also plays formats such as HLS or DASH.
     */
    private static long readDurationMs(String path) throws IOException {
        InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path);
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(in))) {
            long moov = findBox(data, "moov", Long.MAX_VALUE);
            if (moov < 0 || findBox(data, "mvhd", moov) < 0) {
                throw new IOException("No movie header in " + path);
            }
            int version = data.readInt() >>> 24;
            skip(data, version == 1 ? 16 : 8);
            long timescale = data.readInt() & 0xffffffffL;
            long duration = version == 1 ? data.readLong() : data.readInt() & 0xffffffffL;
            if (timescale == 0) {
                throw new IOException("Bad movie header in " + path);
            }
            return duration * 1000 / timescale;
        }
    }

    // Walks the boxes within limit bytes up to the body of the first one of this type: returns the
    // body size (Long.MAX_VALUE when it runs to the end), or -1 when there is none.
    private static long findBox(DataInputStream data, String type, long limit) throws IOException {
        byte[] name = new byte[4];
        while (limit >= 8) {
            long size;
            try {
                size = data.readInt() & 0xffffffffL;
            } catch (EOFException e) {
                return -1;
            }
            data.readFully(name);
            long header = 8;
            if (size == 1) {
                size = data.readLong();
                header = 16;
            }
            long body = size == 0 ? Long.MAX_VALUE : size - header;
            if (body < 0) {
                throw new IOException("Bad box size");
            }
            if (type.equals(new String(name, StandardCharsets.ISO_8859_1))) {
                return body;
            }
            if (size == 0) {
                return -1;
            }
            skip(data, body);
            limit -= size;
        }
        return -1;
    }

    private static void skip(DataInputStream data, long count) throws IOException {
        while (count > 0) {
            long skipped = data.skip(count);
            if (skipped <= 0) {
                if (data.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
