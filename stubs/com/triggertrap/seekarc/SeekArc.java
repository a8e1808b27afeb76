// Stand-in for the SeekArc library's view (com.triggertrap.seekarc, not served): a full-circle arc.
// The track is drawn in the arc colour and the progress, from the top clockwise, in the progress
// colour. A touch sets the progress from its angle around the centre (0 at the top, clockwise, a full
// turn = max) and reports it with fromUser true, between start and stop tracking.
package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a bare arc with no thumb, and its constructor ignores the XML attributes, unlike SeekArc,
 * which reads max, progress, widths, colours and angles from them and draws a thumb drawable at
 * the end of the progress.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;
    private OnSeekArcChangeListener mListener;

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(width);
        mArcPaint.setColor(Color.GRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(width);
        mProgressPaint.setColor(Color.BLUE);
    }

    public void setProgressColor(int color) {
        mProgressPaint.setColor(color);
        invalidate();
    }

    public void setArcColor(int color) {
        mArcPaint.setColor(color);
        invalidate();
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgressWidth(int width) {
        mProgressPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && mListener != null) {
            mListener.onStartTrackingTouch(this);
        }
        if (action != MotionEvent.ACTION_CANCEL) {
            double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
            if (angle < 0) {
                angle += 360;
            }
            updateProgress((int) Math.round(angle / 360 * mMax), true);
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mListener != null) {
            mListener.onStopTrackingTouch(this);
        }
        return true;
    }

    private void updateProgress(int progress, boolean fromUser) {
        progress = Math.max(0, Math.min(mMax, progress));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, progress, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(mArcPaint.getStrokeWidth(), mProgressPaint.getStrokeWidth());
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        mRect.set(left, top, left + size, top + size);
        canvas.drawArc(mRect, -90, 360, false, mArcPaint);
        if (mMax > 0) {
            canvas.drawArc(mRect, -90, 360f * mProgress / mMax, false, mProgressPaint);
        }
    }
}
