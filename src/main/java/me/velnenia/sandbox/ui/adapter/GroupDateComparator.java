/*
 * Sorts groups of tree nodes newest first, by the date of each group's first node. Every group
 * passed in must therefore be non-empty.
 */
package me.velnenia.sandbox.ui.adapter;

import java.util.Comparator;
import java.util.List;

import me.velnenia.sandbox.ui.adapter.tree.TreeNode;

final class GroupDateComparator implements Comparator<List<TreeNode>> {
    public int compareGroups(List<TreeNode> g1, List<TreeNode> g2) {
        long diff = g1.get(0).getDate().getTime() - g2.get(0).getDate().getTime();
        return diff != 0L ? (diff > 0L ? -1 : 1) : 0;
    }

    @Override
    public int compare(List<TreeNode> o, List<TreeNode> o1) {
        return compareGroups(o, o1);
    }
}
