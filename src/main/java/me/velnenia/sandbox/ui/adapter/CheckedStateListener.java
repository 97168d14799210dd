/*
 * Told by HistoryAdapter, after a filter is applied, whether any nodes are now visible.
 */
package me.velnenia.sandbox.ui.adapter;

public interface CheckedStateListener {
    void onCheckedChanged(boolean hasItems);
}
