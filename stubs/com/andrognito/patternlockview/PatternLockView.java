// Stand-in for the PatternLockView library's view (com.andrognito.patternlockview, not served): a 3x3
// grid of dots, each at the centre of its third of the width and height. ACTION_DOWN or ACTION_MOVE
// within a dot's radius (a third of the cell) adds that dot once; the first dot reports onStarted, each
// dot onProgress, ACTION_UP onComplete with the dots. The pattern stays drawn (grey dots, the chosen
// ones and the joining path blue in CORRECT mode, red in WRONG) until the next touch or clearPattern().
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    public enum PatternViewMode {
        CORRECT, AUTO_DRAW, WRONG
    }

    public static class Dot {
        private final int mRow;
        private final int mColumn;

        Dot(int row, int column) {
            mRow = row;
            mColumn = column;
        }

        public int getId() {
            return mRow * 3 + mColumn;
        }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PatternLockViewListener> mListeners = new ArrayList<>();
    private final List<Dot> mPattern = new ArrayList<>();
    private final Dot[] mDots = new Dot[9];
    private PatternViewMode mViewMode = PatternViewMode.CORRECT;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 9; i++) {
            mDots[i] = new Dot(i / 3, i % 3);
        }
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        mListeners.add(listener);
    }

    public void setViewMode(PatternViewMode viewMode) {
        mViewMode = viewMode;
        invalidate();
    }

    public void clearPattern() {
        mPattern.clear();
        mViewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener listener : mListeners) {
            listener.onCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mPattern.clear();
            mViewMode = PatternViewMode.CORRECT;
            invalidate();
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            Dot dot = hitDot(event.getX(), event.getY());
            if (dot != null && !mPattern.contains(dot)) {
                mPattern.add(dot);
                invalidate();
                for (PatternLockViewListener listener : mListeners) {
                    if (mPattern.size() == 1) {
                        listener.onStarted();
                    }
                    listener.onProgress(new ArrayList<>(mPattern));
                }
            }
        } else if (action == MotionEvent.ACTION_UP && !mPattern.isEmpty()) {
            for (PatternLockViewListener listener : mListeners) {
                listener.onComplete(new ArrayList<>(mPattern));
            }
        }
        return true;
    }

    private Dot hitDot(float x, float y) {
        float cellWidth = getWidth() / 3f;
        float cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) / 3f;
        for (Dot dot : mDots) {
            if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= radius) {
                return dot;
            }
        }
        return null;
    }

    private float centerX(Dot dot) {
        return (dot.mColumn + 0.5f) * getWidth() / 3f;
    }

    private float centerY(Dot dot) {
        return (dot.mRow + 0.5f) * getHeight() / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = mViewMode == PatternViewMode.WRONG ? Color.RED : Color.BLUE;
        float radius = Math.min(getWidth(), getHeight()) / 18f;
        mPaint.setColor(color);
        for (int i = 1; i < mPattern.size(); i++) {
            Dot from = mPattern.get(i - 1);
            Dot to = mPattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), mPaint);
        }
        for (Dot dot : mDots) {
            mPaint.setColor(mPattern.contains(dot) ? color : Color.GRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, mPaint);
        }
    }
}
