/*
 * One node of the display tree, holding its depth, payload, children, and expanded and selectable
 * flags. Nodes at depth 1 and 3 also carry a time taken from a usage record, and getFlatCount
 * totals the entries two levels down.
 */
package me.velnenia.sandbox.ui.adapter.tree;

import java.util.Date;
import java.util.List;

import me.velnenia.sandbox.db.UsageRecord;

public class TreeNode {
    private int depth;
    private Object data;
    private List<TreeNode> children;
    private boolean expanded;
    private boolean selectable;
    private int flatCount = -1;
    private Date date;

    public Date getDate() {
        return date;
    }

    public TreeNode(int depth, Object data,
                    List<TreeNode> children, boolean expanded, boolean selectable) {
        super();
        this.depth = depth;
        this.data = data;
        this.children = children;
        this.expanded = expanded;
        this.selectable = selectable;
        // Depth 1 needs a non-empty children list whose first child's data is a list of nodes, and
        // it takes the time from the first of those. Depth 3 needs a usage record as its own data.
        if(depth == 1){
            date = ((UsageRecord) ((TreeNode) ((List) children.get(0).getData()).get(0)).getData()).getTime();
        }else if(depth == 3){
            date = ((UsageRecord) data).getTime();
        }
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public Object getData() {
        return data;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public int getDepth() {
        return depth;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getFlatCount() {
        // -1 marks the count as not yet computed, and once set it is not refreshed when children
        // change. Every child must have a non-null child list.
        if (flatCount == -1) {
            flatCount = 0;
            if (children != null) {
                for (TreeNode node : children) {
                    flatCount += node.getChildren().size();
                }
            }
        }
        return flatCount;
    }

}
