package me.velnenia.sandbox.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AppScanInfoActivity activity;

    SearchEditorActionListener(AppScanInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search mode closes 100 ms after the query runs; the Enter key runs it on key down only,
        // and its key up is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                this.activity.filterApps(v.getText().toString());
                this.activity.searchHandler.sendEmptyMessageDelayed(1, 100);
            }
            return true;
        }
        return false;
    }
}
