/*
 * Touch handler on the dialog's root layout that dismisses the dialog when a touch falls outside
 * the bounds of its dialogView panel.
 */
package me.velnenia.sandbox.common;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchDismisser implements View.OnTouchListener {
    final MessageDialog dialog;


    OutsideTouchDismisser(MessageDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getX() < dialog.dialogView.getLeft() || event.getX() > dialog.dialogView.getRight()
                || event.getY() > dialog.dialogView.getBottom() || event.getY() < dialog.dialogView.getTop()) {
            dialog.dismiss();
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
