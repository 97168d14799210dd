/*
 * Stand-in for the material design library's ripple layout (com.gc.materialdesign), which no
 * registry here serves: a plain clickable layout.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LayoutRipple extends RelativeLayout {

    public LayoutRipple(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
