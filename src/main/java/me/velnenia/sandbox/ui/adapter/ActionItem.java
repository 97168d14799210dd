/*
 * Mutable data for one action row, filled by ActionAdapter.buildItems and read, partly rewritten,
 * when the row is bound.
 */
package me.velnenia.sandbox.ui.adapter;

class ActionItem {
    final ActionAdapter owner;

    boolean visible;

    int type;

    int iconRes;
    String title;
    int textRes;

    String subtitle;
    String suffix;

    int count;

    ActionItem(ActionAdapter adapter) {
        owner = adapter;
        type = -1;
        iconRes = -1;
        textRes = -1;
    }
}
