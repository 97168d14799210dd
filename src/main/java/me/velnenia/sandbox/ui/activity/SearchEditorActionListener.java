package me.velnenia.sandbox.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AppScanInfoActivity activity;

    SearchEditorActionListener(AppScanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the search IME action and 66 is the Enter key. Search mode closes 100 ms after the
        // query runs; the Enter key runs it on key down only, and its key up is consumed.
        if (actionId == 3 || (event != null && event.getKeyCode() == 66)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.filterApps(v.getText().toString());
                this.activity.handler2.sendEmptyMessageDelayed(1, 100);
            }
            return true;
        }
        return false;
    }
}
