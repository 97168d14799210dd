/*
 * Shows an app's permission groups as expandable headers, with their permissions as children, all
 * read from the list passed in at construction. Each header looks up its category in
 * PermissionRepository by group id to get its icon and texts, and shows the group's item count.
 * Children are drawn from each item's label and description resources.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.ui.activity.AppPermissionActivity2;
import me.velnenia.sandbox.model.ModeSetting;
import me.velnenia.sandbox.model.PermissionGroup;
import me.velnenia.sandbox.model.PermissionItem;
import me.velnenia.sandbox.service.PermissionRepository;

/**
 * An app's permission groups (icon, title, description, count) with their permissions as
 * children (label and description).
 */
public class ExpandableAppAdapter extends BaseExpandableListAdapter {
    final AppPermissionActivity2 activity;
    final List<PermissionGroup> groups;
    final LayoutInflater inflater;

    public ExpandableAppAdapter(AppPermissionActivity2 activity, List<PermissionGroup> groups) {
        this.activity = activity;
        this.groups = groups;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, so the list view asks for no group or child views.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItemCount();
    }

    @Override
    public PermissionGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public PermissionItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and change when the list changes, which is why hasStableIds returns
        // false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // A recycled header view has all four of its fields rewritten below, so nothing from its
        // previous group remains.
        if (view == null) {
            view = inflater.inflate(R.layout.view_detail_row, parent, false);
        }
        PermissionGroup group = getGroup(groupPosition);
        // The category supplies the icon resource and the title and summary texts; the count is
        // passed as a String because setText with an int treats it as a resource id.
        ModeSetting category = PermissionRepository.findCategory(group.getGroupId());
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(category.getPermissionType());
        ((TextView) view.findViewById(R.id.text1)).setText(category.getModeType());
        ((TextView) view.findViewById(R.id.summary)).setText(category.getLevel());
        ((TextView) view.findViewById(R.id.text3)).setText(String.valueOf(group.getItemCount()));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Both texts are resource ids from the item, set on the platform's two-line row.
        PermissionItem item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getLabelRes());
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getDescriptionRes());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children take no taps or selection.
        return false;
    }
}
