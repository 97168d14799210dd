/*
 * Sorts usage records newest first by timestamp, and equal times compare equal. Only the sign is
 * returned, so the long difference is never narrowed to an int.
 */
package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;

import me.velnenia.sandbox.db.UsageRecord;

class DateDescComparator implements Comparator<UsageRecord> {
    final HistoryListAdapter owner;

    DateDescComparator(HistoryListAdapter owner) {
        this.owner = owner;
    }

    public int compareDates(UsageRecord date1, UsageRecord date2) {
        long diff = date1.getTime().getTime() - date2.getTime().getTime();
        return diff != 0L ? (diff > 0L ? -1 : 1) : 0;
    }

    @Override
    public int compare(UsageRecord o, UsageRecord o1) {
        return this.compareDates(o, o1);
    }
}
