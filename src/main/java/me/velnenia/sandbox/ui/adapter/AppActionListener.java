/*
 * Callbacks an app list sends to its host: cancel selection, long press, delete, open and add
 * requests.
 */
package me.velnenia.sandbox.ui.adapter;

import me.velnenia.sandbox.model.AppInfo;

public interface AppActionListener {

    void onCancelSelection();

    void onItemLongPress(final AppInfo item);

    void onItemDelete(final AppInfo item);

    void onItemOpen(final AppInfo item);

    void onAddClick();

}
