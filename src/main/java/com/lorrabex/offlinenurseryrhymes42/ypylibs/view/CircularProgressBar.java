package com.lorrabex.offlinenurseryrhymes42.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Round, indeterminate progress view; it spins while visible.
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in code, so it spins even when the layout does not ask for indeterminate.
        setIndeterminate(true);
    }
}
