/*
 * Declares callbacks for a change of value at a position and for a change of checked state.
 */
package me.velnenia.sandbox.ui.adapter;

public interface DetailListener {
    void onItemChanged(int position, int value);

    void onCheckedChanged(boolean checked);
}
