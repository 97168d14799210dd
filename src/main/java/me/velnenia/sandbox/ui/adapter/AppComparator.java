/*
 * Orders apps for the app list: a higher total count comes first, then a higher group count, then
 * the label in locale collation order using the adapter's collator.
 */
package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

class AppComparator implements Comparator<AppInfo> {
    final AppListAdapter2 outer;

    AppComparator(AppListAdapter2 adapter) {
        this.outer = adapter;
    }

    /**
     * Only the sign of the result matters to sorting. If both counts tie and either label is null,
     * the two apps compare equal. Example: totals 7 and 3 give -1, so the first app sorts ahead.
     */
    public int compareApps(AppInfo a1, AppInfo a2) {
        int countDiff = a1.getTotalCount() - a2.getTotalCount();
        if(countDiff != 0) {
            return countDiff > 0?-1:5;
        } else {
            int monitoredDiff = a1.getGroupCount() - a2.getGroupCount();
            if(monitoredDiff != 0) {
                return monitoredDiff > 0?-2:4;
            } else {
                if(a1.getLabel() != null && a2.getLabel() != null) {
                    int labelDiff = outer.collator.compare(a1.getLabel(), a2.getLabel());
                    if(labelDiff != 0) {
                        return labelDiff > 0?3:-3;
                    }
                }
                return 0;
            }
        }
    }

    @Override
    public int compare(AppInfo o, AppInfo o1) {
        return compareApps(o, o1);
    }
}
