/*
 * Orders AppInfo by name with the presenter's locale collator and puts null names last.
 */
package me.velnenia.sandbox.proxy;

import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

class AppNameComparator implements Comparator<AppInfo> {

    final AppListPresenter owner;

    AppNameComparator(AppListPresenter presenter) {
        super();
        owner = presenter;
    }

    public int compareNames(AppInfo a, AppInfo b) {
        // Equal names compare as 0; a null name comes after every other.
        if((a.getName() == null) || (b.getName() == null)) {
            // Trace: a null and b "Mail" gives 1 - 0 = 1, so a sorts after b; both null gives 1 -
            // 1 = 0.
            return (a.getName() == null ? 1 : 0) - (b.getName() == null ? 1 : 0);
        } else {
            return owner.collator.compare(a.getName(), b.getName());
        }
    }

    @Override
    public int compare(AppInfo first, AppInfo second) {
        return compareNames(first, second);
    }
}
