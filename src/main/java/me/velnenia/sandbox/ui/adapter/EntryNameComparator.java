/*
 * Orders service entries for AppSwitchAdapter's initial sort. The collator is read from the
 * adapter on each call, so comparisons only work after the adapter's constructor has assigned it.
 */
package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;

import me.velnenia.sandbox.scan.ServiceEntry;

/**
 * Compares by full service name using the default-locale collator; equal names give 0.
 */
class EntryNameComparator implements Comparator<ServiceEntry> {
  final AppSwitchAdapter adapter;

  EntryNameComparator(AppSwitchAdapter adapter) {
    this.adapter = adapter;
  }

  public int compareByName(ServiceEntry first, ServiceEntry second) {
    String str1 = first.getServiceInfo().name;
    String str2 = second.getServiceInfo().name;

    return adapter.collator.compare(str1, str2);
  }

  @Override
  public int compare(ServiceEntry first, ServiceEntry second) {
    return compareByName(first, second);
  }
}
