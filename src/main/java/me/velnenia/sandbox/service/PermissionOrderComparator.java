/*
 * Sorts PermissionItem values by ascending id, so entries fall into the 256-wide id blocks built
 * by PermissionUtil; compare delegates to compareByValue, which maps the difference to -1, 0 or 1.
 */
package me.velnenia.sandbox.service;

import java.util.Comparator;

import me.velnenia.sandbox.model.PermissionItem;

class PermissionOrderComparator implements Comparator<PermissionItem> {
    private final PermissionRepository helper;

    PermissionOrderComparator(PermissionRepository helper) {
        this.helper = helper;
    }

    public int compareByValue(PermissionItem a, PermissionItem b) {
        int a_val = a.getId();
        int b_val = b.getId();

        int diff = a_val - b_val;
        return diff > 0?1:(diff < 0?-1:0);
    }

    public int compare(PermissionItem a, PermissionItem b) {
        return this.compareByValue(a, b);
    }
}
