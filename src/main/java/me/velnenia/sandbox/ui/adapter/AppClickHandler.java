/*
 * Callback contract that the app list adapter calls with the app whose row was tapped.
 */
package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.model.AppInfo;

public interface AppClickHandler {
    void onAppClicked(AppInfo app);
}
