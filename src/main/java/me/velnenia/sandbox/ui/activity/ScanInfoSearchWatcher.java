package me.velnenia.sandbox.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the scan screen's list as the search text changes.
 */
class ScanInfoSearchWatcher implements TextWatcher {
    final AppScanInfoActivity activity;

    ScanInfoSearchWatcher(AppScanInfoActivity activity) {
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
        activity.filterApps(s.toString());
    }
}
