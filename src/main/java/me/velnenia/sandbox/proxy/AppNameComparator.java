package me.velnenia.sandbox.proxy;

import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

class AppNameComparator implements Comparator{

    final AppListPresenter owner;

    AppNameComparator(AppListPresenter presenter) {
        super();
        owner = presenter;
    }

    public int compareNames(AppInfo a, AppInfo b) {
        if((a.getName() == null) || (b.getName() == null)) {
            return 0;
        } else {
            return owner.collator.compare(a.getName(), b.getName()) <= 0? -1: 1;
        }
    }

    @Override
    public int compare(Object first, Object second) {
        return compareNames((AppInfo) first, (AppInfo) second);
    }
}
