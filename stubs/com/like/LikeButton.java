// Stand-in for the Like Button library's LikeButton (com.like, not served): a plain placeholder heart
// drawn as a circle, filled red when liked and a grey ring when not. A tap toggles the state and
// reports it to the OnLikeListener; setLiked sets the state without reporting.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isLiked;
    private OnLikeListener mOnLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mOnLikeListener = listener;
    }

    @Override
    public boolean performClick() {
        // No animation here; the library animates the heart on a tap.
        setLiked(!isLiked);
        if (mOnLikeListener != null) {
            if (isLiked) {
                mOnLikeListener.liked(this);
            } else {
                mOnLikeListener.unLiked(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(isLiked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setColor(isLiked ? Color.RED : Color.GRAY);
        float radius = Math.min(getWidth(), getHeight()) / 3f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);
    }
}
