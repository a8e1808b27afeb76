package com.lorrabex.offlinenurseryrhymes42.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round, indeterminate progress view (same look as CircularProgressBar); it spins while visible.
 */
public class CircularProgressView extends CircularProgressBar {

    /**
     * Used when inflated from a layout; adds nothing to CircularProgressBar.
     */
    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
