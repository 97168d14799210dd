/*
 * Orders app entries by label with the given collator, so sorting follows that collator's locale
 * and strength rules.
 */
package me.velnenia.sandbox.ui.adapter;

import java.text.Collator;
import java.util.Comparator;

import me.velnenia.sandbox.model.AppInfo;

class LabelComparator implements Comparator<AppInfo> {
    final Collator collator;

    LabelComparator(Collator collator) {
        this.collator = collator;
    }

    /**
     * Equal labels compare as 0 and keep their order; a null label comes after every other.
     */
    public int compareLabels(AppInfo item1, AppInfo item2) {
        if (item1.getLabel() != null && item2.getLabel() != null) {
            return collator.compare(item1.getLabel(), item2.getLabel());
        } else {
            // Only reached when a label is null. Null against "Mail" gives 1 - 0 = 1, so the null
            // goes last; two nulls give 0.
            return (item1.getLabel() == null ? 1 : 0) - (item2.getLabel() == null ? 1 : 0);
        }
    }

    @Override
    public int compare(AppInfo o1, AppInfo o2) {
        return compareLabels(o1, o2);
    }

}
