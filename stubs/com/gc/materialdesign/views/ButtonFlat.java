/*
 * Stand-in for the material design library's flat button (com.gc.materialdesign), which no
 * registry here serves: a clickable text with no frame.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ButtonFlat extends TextView {

    public ButtonFlat(Context context) {
        this(context, null);
    }

    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        if (attrs == null) {
            setTextColor(Color.rgb(0x1e, 0x88, 0xe5));
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
        }
    }
}
