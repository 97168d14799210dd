/*
 * Backs a list with an expandable tree by keeping a flat list of the nodes now shown. A node's
 * subtree is the run of following entries with greater depth. toggleNode collapses or expands one
 * row in place and asks the list to redraw; getNode, getItem and getCount all read the same flat
 * list. The constructor leaves visibleNodes null: getNode and getCount then report nothing, and
 * toggleNode needs it filled first.
 */
package me.velnenia.sandbox.ui.adapter.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TreeAdapter extends BaseAdapter{
    private Context context;
    protected List<TreeNode> allNodes;
    protected List<TreeNode> visibleNodes;

    public TreeAdapter(List<TreeNode> allNodes, Context context) {
        this.allNodes = allNodes;
        this.context = context;
    }

    public TreeNode getNode(int position) {
        return visibleNodes == null ? null : visibleNodes.get(position);
    }

    public void toggleNode(int position) {

        // Rows marked not selectable neither collapse nor expand.
        if (visibleNodes.get(position).isSelectable() == false)
            return;
        if (visibleNodes.get(position).isExpanded()) {
            visibleNodes.get(position).setExpanded(false);

            TreeNode treeNode = visibleNodes.get(position);
            List<TreeNode> remove = new ArrayList<TreeNode>();
            // Collapse removes the run of rows deeper than this node and stops at the first row at
            // its depth or shallower. For example, with depths 1,2,3,2,1, collapsing row 0 removes
            // rows 1 to 3.
            for (int i = position+1; i < visibleNodes.size(); i++) {
                if (treeNode.getDepth() < visibleNodes.get(i).getDepth()) {
                    remove.add(visibleNodes.get(i));
                } else {
                    break;
                }
            }

            visibleNodes.removeAll(remove);
            this.notifyDataSetChanged();
        } else {
            TreeNode expandNode = visibleNodes.get(position);
            expandNode.setExpanded(true);

            int depth = expandNode.getDepth() + 1;

            // each child is inserted directly below the expanded node
            List<TreeNode> children = expandNode.getChildren();
            // Children are shown collapsed, one level below this node. Each one goes in at
            // position + 1, so the last child in the list ends up nearest the node.
            for (int i = 0; i < children.size(); i++) {
                TreeNode node = children.get(i);
                node.setDepth(depth);
                node.setExpanded(false);
                visibleNodes.add(position + 1, node);
            }
            this.notifyDataSetChanged();
        }
    }
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getCount() {
        return visibleNodes == null ? 0 : visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return getNode(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
