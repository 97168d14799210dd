/*
 * Callbacks from ActionAdapter for row taps, with type and count, and for whether any row exists.
 */
package me.velnenia.sandbox.ui.adapter;

public interface ActionListener {
    public void onAction(int type, int count);

    public void onHasItemsChanged(boolean hasItems);
}
