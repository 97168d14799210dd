package me.velnenia.sandbox.ui.adapter;

import java.text.Collator;
import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

class LabelComparator implements Comparator {
    final Collator collator;

    LabelComparator(Collator collator) {
        this.collator = collator;
    }

    /**
     * Never returns 0 for two non-null labels, even equal ones; a null label on either side
     * compares as equal.
     */
    public int compareLabels(AppInfo item1, AppInfo item2) {
        if (item1.getLabel() != null && item2.getLabel() != null) {
            return collator.compare(item1.getLabel(), item2.getLabel()) > 0 ? 1 : -1;
        } else {
            return 0;
        }
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLabels((AppInfo) o1, (AppInfo) o2);
    }

}
