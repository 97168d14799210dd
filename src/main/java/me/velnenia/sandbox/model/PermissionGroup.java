/*
 * Permission group keyed by an id, holding a mutable list of items that starts empty.
 */
package me.velnenia.sandbox.model;

import java.util.ArrayList;
import java.util.List;

public class PermissionGroup {

    private int groupId;
    private List<PermissionItem> items;

    public PermissionGroup(int groupId) {
        this.groupId = groupId;
        items = new ArrayList<PermissionItem>();
    }

    public int getGroupId() {
        return groupId;
    }

    public List<PermissionItem> getItems() {
        // Returns the live list, so callers fill the group by adding to it.
        return items;
    }

    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
