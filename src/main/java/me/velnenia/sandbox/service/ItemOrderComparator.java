/*
 * Sorts OrderedItem values by ascending getOrder(), reducing the difference to -1, 0 or 1; e.g.
 * orders 7 and 3 give diff 4 and result 1.
 */
package me.velnenia.sandbox.service;

import java.util.Comparator;

import me.velnenia.sandbox.model.OrderedItem;

/**
 * Orders items by ascending order value.
 */
final class ItemOrderComparator implements Comparator<OrderedItem> {
   public int compareByValue(OrderedItem a, OrderedItem b) {
      int a_val = a.getOrder();
      int b_val = b.getOrder();
      int diff = a_val - b_val;
      return diff > 0?1:(diff < 0?-1:0);
   }

   public int compare(OrderedItem a, OrderedItem b) {
      return this.compareByValue(a, b);
   }
}
