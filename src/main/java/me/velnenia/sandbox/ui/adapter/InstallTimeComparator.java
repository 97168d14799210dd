package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

class InstallTimeComparator implements Comparator<AppInfo> {
    /**
     * Later sort time comes first; equal times compare as 0 and keep their order.
     */
    public int compareInstallTime(AppInfo item1, AppInfo item2) {
        return Long.compare(item2.getSortTime(), item1.getSortTime());
    }

    @Override
    public int compare(AppInfo o1, AppInfo o2) {
        return compareInstallTime(o1, o2);
    }

}
