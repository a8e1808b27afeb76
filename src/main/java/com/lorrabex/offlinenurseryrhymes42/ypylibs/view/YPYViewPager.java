/*
 * A ViewPager that can ignore user swipes: with paging disabled, both touch handlers return false
 * without reaching ViewPager, so a gesture is neither intercepted from child views nor consumed.
 */
package com.lorrabex.offlinenurseryrhymes42.ypylibs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off; setCurrentItem works either way.
 */
public class YPYViewPager extends ViewPager {
    private boolean isPagingEnabled = true;

    public YPYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean isPagingEnabled) {
        this.isPagingEnabled = isPagingEnabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isPagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets child views such as lists keep receiving touches while paging
        // is off.
        return isPagingEnabled && super.onInterceptTouchEvent(event);
    }
}
