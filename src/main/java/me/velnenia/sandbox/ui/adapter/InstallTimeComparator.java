package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

class InstallTimeComparator implements Comparator {
    /**
     * Later sort time comes first; never returns 0, so equal times still get an order.
     */
    public int compareInstallTime(AppInfo item1, AppInfo item2) {
        return item1.getSortTime() - item2.getSortTime() < 0L ? 1 : -1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareInstallTime((AppInfo) o1, (AppInfo) o2);
    }

}
