/*
 * Callback for reporting the app the user picked from a list.
 */
package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.g.AppInfo;

public interface AppSelectListener {
    public void onAppSelected(AppInfo app);
}
