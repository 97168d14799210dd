package me.velnenia.sandbox.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Runs the add screen's search on the keyboard's search key or Enter (on key down only; its key
 * up is consumed), then closes search mode.
 */
class SearchActionListener implements TextView.OnEditorActionListener {
    final AddAppActivity activity;

    SearchActionListener(AddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.filterApps(v.getText().toString());
                activity.searchHandler.sendEmptyMessageDelayed(1, 100);
            }
            return true;
        }
        return false;
    }
}
