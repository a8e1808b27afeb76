/*
 * A floating action button that pulses by scaling itself between normal size and 1.2 times. toggle
 * starts an endless reversing animator, or stops it if one is running. The animator reference is
 * the only state and also serves as the beating flag; stop clears it and resets the scale.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Round button that pulses (grows and shrinks again and again) from toggle() until stop().
 */
public class HeartBeatFloatActionButton extends FloatingActionButton {
    private static final float SCALE_BEAT = 1.2f;
    private int mDuration = 300;
    private ObjectAnimator mAnimator;

    public HeartBeatFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Time of one beat (growing or shrinking) in milliseconds; used by the next toggle().
     */
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public void toggle() {
        if (isHeartBeating()) {
            stop();
            return;
        }
        try {
            mAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, SCALE_BEAT),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, SCALE_BEAT));
            mAnimator.setDuration(mDuration);
            // INFINITE with REVERSE makes each cycle go from 1 to 1.2 and back to 1, so with the
            // default 300 ms a full beat takes 600 ms.
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mAnimator.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mAnimator != null) {
            // cancel leaves the view at whatever scale it had reached, hence the explicit reset to
            // 1 below.
            mAnimator.cancel();
            mAnimator = null;
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    public boolean isHeartBeating() {
        return mAnimator != null;
    }
}
