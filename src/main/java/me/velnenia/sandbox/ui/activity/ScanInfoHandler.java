/*
 * Handles the scan screen's search bar on the UI thread: message 0 opens search, message 1 closes
 * it, and message 2 applies one animation step from ScanAnimationThread by setting the bar's top
 * margin.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class ScanInfoHandler extends Handler {
    final AppScanInfoActivity activity;

    ScanInfoHandler(AppScanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The field is emptied on both opening and closing, so each search starts blank.
                this.activity.et_search.setText("");
                this.activity.slideSearch(true);
                this.activity.showKeyboard(this.activity.et_search);
                break;
            case 1:
                this.activity.et_search.setText("");
                this.activity.slideSearch(false);
                this.activity.hideKeyboard(this.activity.et_search);
                break;
            case 2:
                int move;
                int progress = msg.arg1;
                // With the search shown, the bar slides up as progress rises. Otherwise it slides
                // back down.
                if (this.activity.searchShown) {
                    move = progress;
                } else {
                    move = 20 - progress;
                }
                // Margin runs from 0 to minus the title height over 20 steps; e.g. title height
                // 120 and move 5 give -120*5/20 = -30. Multiplying before dividing avoids
                // truncating titleHeight/20 first.
                int topMargin = ((-this.activity.titleHeight) * move) / 20;
                RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) this.activity.layout_search.getLayoutParams();
                rp.topMargin = topMargin;
                // Changing the params alone does not relayout the view; requestLayout applies the
                // new margin.
                this.activity.layout_search.requestLayout();
                break;
        }
        super.handleMessage(msg);
    }
}
