// Stand-in for the IndicatorSeekBar library's view (com.warkiz.widget, not served): a plain seek bar
// with progress 0..100, drawn as a track, its filled part and a round thumb. A touch sets the progress
// from x across the track, reporting start, each change (fromUserTouch true) and stop. It has no ticks,
// so no section changes are reported.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Progress is fixed to the range 0..100, and the constructor ignores the XML attributes, unlike
 * IndicatorSeekBar, which reads its min, max, progress and tick settings from them.
 */
public class IndicatorSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosition);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;
    private float mProgress;
    private OnSeekBarChangeListener mListener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThumbRadius = 8 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(mThumbRadius / 3);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public float getProgressFloat() {
        return mProgress;
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onStartTrackingTouch(this, getProgress());
        }
        if (action != MotionEvent.ACTION_CANCEL) {
            float width = getWidth() - 2 * mThumbRadius;
            updateProgress(width > 0 ? (event.getX() - mThumbRadius) * 100f / width : 0, true);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mListener != null) {
            mListener.onStopTrackingTouch(this);
        }
        return true;
    }

    private void updateProgress(float progress, boolean fromUser) {
        progress = Math.max(0f, Math.min(100f, progress));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float x = mThumbRadius + (getWidth() - 2 * mThumbRadius) * mProgress / 100f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(mThumbRadius, y, getWidth() - mThumbRadius, y, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawLine(mThumbRadius, y, x, y, mPaint);
        canvas.drawCircle(x, y, mThumbRadius, mPaint);
    }
}
