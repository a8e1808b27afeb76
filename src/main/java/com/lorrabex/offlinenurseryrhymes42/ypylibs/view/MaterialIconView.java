package com.lorrabex.offlinenurseryrhymes42.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows an icon given as text (the icon strings come from the resources).
 */
public class MaterialIconView extends AppCompatTextView {

    /**
     * Adds nothing to AppCompatTextView; the icon is whatever text and typeface the layout gives
     * it.
     */
    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
