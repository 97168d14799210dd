/*
 * Shows usage records as a three-level tree: day headers at depth 1, per-permission groups within
 * a day at depth 2, and single records at depth 3. groupByDay builds that tree from a flat list of
 * records. The inherited TreeAdapter holds all nodes and the visible ones, and setFilter picks
 * which nodes are visible for today, the last week or everything, then notifies the
 * CheckedStateListener. getView reuses one row layout for every depth and shows the matching
 * section; header and group rows toggle their node on click through the inherited toggleNode.
 */
package me.velnenia.sandbox.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.model.ModeSetting;
import me.velnenia.sandbox.model.PermissionItem;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.PermissionUtil;
import me.velnenia.sandbox.ui.adapter.tree.TreeAdapter;
import me.velnenia.sandbox.ui.adapter.tree.TreeNode;
import me.velnenia.sandbox.common.DateUtil;

public class HistoryAdapter extends TreeAdapter {
    /**
     * Shared by every call to groupByDay; the comparator has no fields, so sharing it carries no
     * state.
     */
    private static Comparator<List<TreeNode>> groupComparator = new GroupDateComparator();
    protected LayoutInflater inflater;
    private final CheckedStateListener listener;
    protected AppManager2 appManager;
    protected SimpleDateFormat fullDateFormat;
    protected SimpleDateFormat timeFormat;
    protected SimpleDateFormat dateFormat;
    protected Resources resources;

    public HistoryAdapter(Context context, List<TreeNode> nodes, CheckedStateListener listener) {
        super(nodes, context);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.appManager = AppManager2.getInstance();
        // Each of these formats uses the default locale and time zone.
        this.fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.timeFormat = new SimpleDateFormat("HH:mm:ss");
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.resources = context.getResources();
    }

    // Groups records by permission and day, then nests those groups under one header node per day.
    public static List<TreeNode> groupByDay(List<UsageRecord> records) {
        List<TreeNode> result = new ArrayList();
        Map<Integer, List<TreeNode>> groups = new ArrayMap();
        int size = records.size();
        // An empty list returns an empty tree here. Past this point at least one record exists, so
        // groupList.get(0) below always finds a group.
        if (records.size() == 0) {
            return result;
        } else {
            List<List<TreeNode>> groupList = new ArrayList();
            // Records are walked from the last index down to 0. A group's first node is therefore
            // the record met first in that walk, which is the one with the highest index.
            --size;

            while (true) {
                // The loop exits once every record is placed. Groups still open in the map join
                // the closed ones and all are sorted newest first. Then consecutive groups whose
                // first node falls on the same calendar day as the current header share one
                // depth-1 node.
                if (size < 0) {
                    Iterator<Entry<Integer, List<TreeNode>>> iterator = groups.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Entry<Integer, List<TreeNode>> entry = iterator.next();
                        groupList.add(entry.getValue());
                    }

                    Collections.sort(groupList, groupComparator);
                    List<TreeNode> firstGroup = groupList.get(0);
                    List<TreeNode> group = new ArrayList<TreeNode>();
                    // The group's node list serves as both the data and the children of the
                    // depth-2 node.
                    group.add(new TreeNode(2, firstGroup, firstGroup, false, true));
                    Date headerDate = firstGroup.get(0).getDate();
                    TreeNode firstNode = new TreeNode(1, null, group, false, true);
                    result.add(firstNode);

                    for (int i = 1; i < groupList.size(); ++i) {
                        List<TreeNode> nextGroup = groupList.get(i);
                        Date nextDate = nextGroup.get(0).getDate();
                        // Day equality compares the local day of month, month and year. Because
                        // the list is sorted by date, each header collects a run of same-day
                        // groups, and a new header starts at the first group on a different day.
                        if (nextDate.getDate() == headerDate.getDate() && nextDate.getMonth() == headerDate.getMonth() && nextDate.getYear() == headerDate.getYear()) {
                            group.add(new TreeNode(2, nextGroup, nextGroup, false, true));
                        } else {
                            headerDate = nextDate;
                            group = new ArrayList<TreeNode>();
                            group.add(new TreeNode(2, nextGroup, nextGroup, false, true));
                            firstNode = new TreeNode(1, null, group, false, true);
                            result.add(firstNode);
                        }
                    }
                    break;
                }

                UsageRecord record = records.get(size);
                int key = record.getPermissionId();
                // The map keeps at most one open group per permission id.
                List<TreeNode> group = groups.get(Integer.valueOf(key));
                if (group == null) {
                    group = new ArrayList();
                    group.add(new TreeNode(3, record, null, false, false));
                    groups.put(key, group);
                } else {
                    TreeNode firstChild = group.get(0);
                    Date date = record.getTime();
                    Date groupDate = firstChild.getDate();
                    // A record on a different calendar day from the open group's first node closes
                    // that group into groupList and starts a new one. Example: records for
                    // permission 5 at index 0 on day 1 and at index 1 on day 2 yield two groups,
                    // each under its own header, with day 2's header first.
                    if (date.getDate() == groupDate.getDate() && date.getMonth() == groupDate.getMonth() && date.getYear() == groupDate.getYear()) {
                        group.add(new TreeNode(3, record, null, false, false));
                    } else {
                        groups.remove(key);
                        groupList.add(group);
                        group = new ArrayList();
                        group.add(new TreeNode(3, record, null, false, false));
                        groups.put(key, group);
                    }
                }

                --size;
            }

            return result;
        }
    }

    /**
     * Sets every node it visits to not expanded. With checked true it also recurses into the
     * children of depth-1 and depth-2 nodes, so whole subtrees are collapsed. With false it
     * collapses only the nodes in the given list.
     */
    private void setGroupChecked(List<TreeNode> nodes, boolean checked) {
        TreeNode node;
        if (checked) {
            Iterator<TreeNode> iterator = nodes.iterator();

            while (iterator.hasNext()) {
                node = iterator.next();
                node.setExpanded(false);
                if (node.getDepth() == 1 || node.getDepth() == 2) {
                    setGroupChecked(node.getChildren(), checked);
                }
            }

        } else {
            Iterator<TreeNode> iterator = nodes.iterator();
            while (iterator.hasNext()) {
                node = iterator.next();
                node.setExpanded(false);
            }

        }
    }

    /**
     * Header row: a relative day label, a count line from getFlatCount, and an up or down arrow
     * for the expanded state. The click listener captures the adapter position.
     */
    private void bindHeader(GroupViewHolder holder, TreeNode node, int pos) {
        String dateLabel = DateUtil.formatRelativeDate(node.getDate());
        holder.timeView.setText(dateLabel);
        holder.headerRow.setOnClickListener(new HeaderClickListener(this, pos));
        String titleString = this.resources.getString(R.string.history_group_title, new Object[]{Integer.valueOf(node.getFlatCount())});
        holder.sizeView.setText(titleString);
        if (node.isExpanded()) {
            holder.expandIcon.setImageResource(R.mipmap.item_up);
        } else {
            holder.expandIcon.setImageResource(R.mipmap.item_down);
        }

    }

    /**
     * Group row: its children are depth-3 record nodes, so the first child's record identifies the
     * permission for the icon and title. A permission id with no match leaves the title empty.
     */
    private void bindGroup(GroupViewHolder holder, TreeNode node, int pos) {
        List<TreeNode> children = node.getChildren();
        int count = children.size();
        UsageRecord first = (UsageRecord) children.get(0).getData();
        PermissionItem permission = PermissionUtil.findPermissionById(first.getPermissionId());
        ModeSetting group = PermissionUtil.findGroupForPermission(permission);
        if (permission != null) {
            holder.iconView.setImageResource(group.getPermissionType());
            holder.titleView.setText(this.resources.getString(permission.getLabelRes()));
        } else {
            holder.titleView.setText("");
        }

        holder.badgeView.setVisibility(View.GONE);
        // Counts above 99 are capped in the display, so 150 records show as "99+".
        String text = count > 99 ? "99+" : String.valueOf(count);
        holder.countView.setText(text);
        if (node.isExpanded()) {
            holder.checkIcon.setImageResource(R.mipmap.item_up);
        } else {
            holder.checkIcon.setImageResource(R.mipmap.item_down);
        }

        // The listener is recreated on every bind so that it holds this row's current position.
        holder.groupRow.setOnClickListener(new GroupClickListener(this, pos));
    }

    /**
     * One layout holds all three row sections, and getView shows only the one for the node's
     * depth.
     */
    protected View createView() {
        View v = this.inflater.inflate(R.layout.view_history_row, null);
        GroupViewHolder holder = new GroupViewHolder(this);
        holder.headerRow = v.findViewById(R.id.header_row);
        holder.groupRow = v.findViewById(R.id.group_row);
        holder.itemRow = v.findViewById(R.id.item_row);
        holder.iconView = (ImageView) v.findViewById(R.id.iv_icon);
        holder.expandIcon = (ImageView) v.findViewById(R.id.iv_expand);
        holder.checkIcon = (ImageView) v.findViewById(R.id.iv_check);
        holder.titleView = (TextView) v.findViewById(R.id.tv_name);
        holder.badgeView = (TextView) v.findViewById(R.id.tv_detail);
        holder.countView = (TextView) v.findViewById(R.id.tv_count);
        holder.dateView = (TextView) v.findViewById(R.id.tv_title);
        holder.sizeView = (TextView) v.findViewById(R.id.tv_size);
        holder.timeView = (TextView) v.findViewById(R.id.tv_time);
        v.setTag(holder);
        return v;
    }

    /**
     * Rebuilds visibleNodes from allNodes and does nothing when allNodes is null. Filter 1 shows
     * the children of the first top-level node dated today, without its header. Filter 2 shows
     * every header within the last week, and filter 3 shows all headers. Any other value leaves
     * visibleNodes empty, with no notify and no listener call.
     */
    public void setFilter(int filter) {
        if (this.allNodes != null) {
            int i;
            TreeNode node;
            this.visibleNodes = new ArrayList();
            switch (filter) {
                case 1:
                    for (i = 0; i < this.allNodes.size(); ++i) {
                        node = this.allNodes.get(i);
                        if (DateUtil.isToday(node.getDate())) {
                            this.visibleNodes.addAll(node.getChildren());
                            break;
                        }
                    }

                    // Only the shown groups are collapsed here, not the records beneath them.
                    this.setGroupChecked(this.visibleNodes, false);
                    this.notifyDataSetChanged();
                    // Reports whether anything is visible; for example, it reports false when no
                    // header is dated today.
                    this.listener.onCheckedChanged(this.visibleNodes.size() != 0);
                    break;
                case 2:
                    for (i = 0; i < this.allNodes.size(); ++i) {
                        node = this.allNodes.get(i);
                        if (DateUtil.isWithinLastWeek(node.getDate())) {
                            this.visibleNodes.add(node);
                        }
                    }

                    // Collapses the headers and every group beneath them.
                    this.setGroupChecked(this.visibleNodes, true);
                    this.notifyDataSetChanged();
                    this.listener.onCheckedChanged(this.visibleNodes.size() != 0);
                    break;
                case 3:
                    this.visibleNodes.addAll(this.allNodes);
                    this.setGroupChecked(this.visibleNodes, true);
                    this.notifyDataSetChanged();
                    this.listener.onCheckedChanged(this.visibleNodes.size() != 0);
            }

        }
    }

    /**
     * Item row: shows only the record's full timestamp in the date view.
     */
    public void bindItem(GroupViewHolder holder, TreeNode node) {
        UsageRecord record = (UsageRecord)node.getData();
        String dateLabel = this.fullDateFormat.format(record.getTime());
        holder.dateView.setText(dateLabel);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView();
        }

        GroupViewHolder holder = (GroupViewHolder)convertView.getTag();
        // getNode is inherited from TreeAdapter and resolves the list position to a node.
        TreeNode node = this.getNode(pos);
        // Exactly one of the three rows is shown per depth.
        switch (node.getDepth()) {
            case 1:
                holder.headerRow.setVisibility(View.VISIBLE);
                holder.groupRow.setVisibility(View.GONE);
                holder.itemRow.setVisibility(View.GONE);
                this.bindHeader(holder, node, pos);
                break;
            case 2:
                holder.headerRow.setVisibility(View.GONE);
                holder.groupRow.setVisibility(View.VISIBLE);
                holder.itemRow.setVisibility(View.GONE);
                this.bindGroup(holder, node, pos);
                break;
            case 3:
                holder.headerRow.setVisibility(View.GONE);
                holder.groupRow.setVisibility(View.GONE);
                holder.itemRow.setVisibility(View.VISIBLE);
                this.bindItem(holder, node);
        }

        // For a depth other than 1, 2 or 3, the row is returned with its sections as they were
        // left by its previous bind.
        return convertView;
    }
}
