/*
 * Stand-in for the material design library's dialog (com.gc.materialdesign), which no registry
 * here serves: a title, a message, an accept button and an optional cancel button. The buttons
 * run their listeners, which close the dialog.
 */
package com.gc.materialdesign.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.ButtonFlat;

public class Dialog extends android.app.Dialog {

    private final LinearLayout buttons;
    private final ButtonFlat buttonAccept;
    private View.OnClickListener acceptListener;

    public Dialog(Context context, String title, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTextColor(Color.BLACK);
        root.addView(titleView);
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, pad, 0, pad);
        root.addView(messageView);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttonAccept = new ButtonFlat(context);
        buttonAccept.setText(android.R.string.ok);
        buttonAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (acceptListener != null) {
                    acceptListener.onClick(v);
                }
            }
        });
        buttons.addView(buttonAccept);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
        acceptListener = listener;
    }

    public void addCancelButton(String text, View.OnClickListener listener) {
        ButtonFlat cancel = new ButtonFlat(getContext());
        cancel.setText(text);
        cancel.setOnClickListener(listener);
        buttons.addView(cancel, 0);
    }

    public ButtonFlat getButtonAccept() {
        return buttonAccept;
    }

    public void dismissAnimation() {
        dismiss();
    }
}
