/*
 * Re-filters the list after each change to the search text by passing the whole current text to
 * filterApps; the other two watcher hooks do nothing.
 */
package me.velnenia.sandbox.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the add or scan screen's list as the search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final BaseAddAppActivity activity;

    SearchTextWatcher(BaseAddAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also runs for text set from code, and each edit filters the list again from the
        // full text.
        activity.filterApps(s.toString());
    }
}
