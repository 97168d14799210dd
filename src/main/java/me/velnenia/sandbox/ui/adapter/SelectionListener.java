package me.velnenia.sandbox.ui.adapter;

/**
 * Told by DetailAdapter when a row is chosen (its type and count) and whether any rows exist.
 */
public interface SelectionListener {
    void onRangeSelected(int type, int count);

    void onAllSelected(boolean select);
}
