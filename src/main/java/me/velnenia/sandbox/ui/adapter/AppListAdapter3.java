/*
 * Splits the apps handed to loadApps into three groups by use count and last-used time, sorts each
 * group, then flattens them into rows of at most four cells that getView draws. rowGroups and
 * rowCells are parallel lists rebuilt together by buildRows after every load or removal, so one
 * position indexes both. The shared add cell is appended to the last row, or gets a row of its own
 * when that row is full or there are no rows. editMode is read at bind time, so setEditMode only
 * has to refresh the views.
 */
package me.velnenia.sandbox.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.DrawableCallback;
import me.velnenia.sandbox.common.IconLoader;
import me.velnenia.sandbox.model.AppInfo;

/**
 * The apps of one protected list as a grid, four to a row, in three groups: running now
 * (primary), used in the sandbox before (secondary, last used first) and not used yet
 * (remaining). The last cell is the add cell; in edit mode each app shows its delete mark and a
 * tap removes it.
 */
public class AppListAdapter3 extends BaseAdapter {

    /**
     * Matches the four cell views, cell_1 to cell_4, that getView binds; a group of 9 apps gives
     * rows of 4, 4 and 1.
     */
    private static final int COLUMNS = 4;

    boolean editMode;
    AppActionListener listener;
    /**
     * Label order for the default locale, handed to each LabelComparator in loadApps.
     */
    RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.getDefault());

    private final Context context;
    private final LayoutInflater inflater;
    private final IconLoader imageLoader = IconLoader.getInstance();
    private final AppGroup primary = new AppGroup(this, 0);
    private final AppGroup secondary = new AppGroup(this, 1);
    private final AppGroup remaining = new AppGroup(this, 2);
    private final AppGroup[] groups = {primary, secondary, remaining};
    private final AppInfo addItem = new AppInfo();
    /** Each row: the group it belongs to (header shown on its first row) and up to four cells. */
    private final List<AppGroup> rowGroups = new ArrayList<AppGroup>();
    /**
     * Kept in step with rowGroups: both are cleared and filled in the same loop, so their sizes
     * are always equal.
     */
    private final List<List<AppInfo>> rowCells = new ArrayList<List<AppInfo>>();

    public AppListAdapter3(Context context, AppActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // The add cell is told apart from app cells by selected being true; bindCell checks this
        // flag before drawing anything app-specific.
        addItem.selected = true;
        for (AppGroup group : groups) {
            group.items = new ArrayList<AppInfo>();
        }
    }

    /**
     * A count above zero puts an app in primary even if it also has a last-used time; only apps
     * with neither land in remaining. Edit mode survives a reload only when keepEditMode is set
     * and some app is still listed, so an emptied list leaves edit mode.
     */
    public void loadApps(List<AppInfo> apps, HashMap<String, Integer> counts, boolean keepEditMode) {
        for (AppGroup group : groups) {
            group.items.clear();
        }
        for (AppInfo app : apps) {
            Integer count = counts.get(app.getPackageName());
            if (count != null && count > 0) {
                primary.items.add(app);
            } else if (app.getLastUpdated() > 0) {
                secondary.items.add(app);
            } else {
                remaining.items.add(app);
            }
        }
        Collections.sort(primary.items, new LabelComparator(collator));
        Collections.sort(secondary.items, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                // Arguments are reversed so the largest time, the most recent use, comes first.
                return Long.compare(b.getLastUpdated(), a.getLastUpdated());
            }
        });
        Collections.sort(remaining.items, new LabelComparator(collator));
        if (!keepEditMode || !hasApps()) {
            editMode = false;
        }
        buildRows();
    }

    /**
     * Example: 5 running, 3 used and 0 unused give the rows [4 running], [1 running] and [3 used];
     * the last row has room, so the add cell joins the used row, making 3 rows in all.
     */
    private void buildRows() {
        primary.label = context.getString(R.string.group_running, primary.items.size());
        secondary.label = context.getString(R.string.group_used);
        remaining.label = context.getString(R.string.group_unused);
        rowGroups.clear();
        rowCells.clear();
        for (AppGroup group : groups) {
            for (int i = 0; i < group.items.size(); i += COLUMNS) {
                rowGroups.add(group);
                // A copy, not the subList view: adding the add cell to a view would also insert it
                // into the group's own items.
                rowCells.add(new ArrayList<AppInfo>(group.items.subList(i, Math.min(i + COLUMNS, group.items.size()))));
            }
        }
        // With no apps at all, the add cell gets a row whose group is null, which getView draws
        // without a header.
        List<AppInfo> lastRow = rowCells.isEmpty() ? null : rowCells.get(rowCells.size() - 1);
        if (lastRow != null && lastRow.size() < COLUMNS) {
            lastRow.add(addItem);
        } else {
            // a row of its own, under the last group (none while the list is empty)
            rowGroups.add(lastRow == null ? null : rowGroups.get(rowGroups.size() - 1));
            List<AppInfo> row = new ArrayList<AppInfo>();
            row.add(addItem);
            rowCells.add(row);
        }
        notifyDataSetChanged();
    }

    /**
     * Rows are not rebuilt; only the cells and the header's check view change at bind time.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Removes the app from whichever group holds it (by equals) and rebuilds the rows; edit mode
     * is left as it is, even if the list is now empty.
     */
    public void removeApp(AppInfo app) {
        for (AppGroup group : groups) {
            group.items.remove(app);
        }
        buildRows();
    }

    public boolean hasApps() {
        return getPrimaryCount() + secondary.items.size() + remaining.items.size() > 0;
    }

    /**
     * Returns the group's own list, so changes made to it show in the grid only after the next
     * buildRows.
     */
    public List<AppInfo> getPrimaryApps() {
        return primary.items;
    }

    public List<AppInfo> getSecondaryApps() {
        return secondary.items;
    }

    public List<AppInfo> getRemainingApps() {
        return remaining.items;
    }

    public int getPrimaryCount() {
        return primary.items.size();
    }

    /**
     * The add cell is in no group, so it keeps its own flag.
     */
    public void onAllSelected(boolean selected) {
        for (AppGroup group : groups) {
            for (AppInfo app : group.items) {
                app.setCheck(selected);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rowCells.size();
    }

    @Override
    public Object getItem(int position) {
        // The row's list of up to four cells, the add cell included, not a single app.
        return rowCells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private AppRowHolder createCell(View cell) {
        AppRowHolder holder = new AppRowHolder(this);
        holder.rowView = cell;
        holder.iconView = (ImageView) cell.findViewById(R.id.cell_icon);
        holder.labelView = (TextView) cell.findViewById(R.id.cell_label);
        holder.actionIcon = (ImageView) cell.findViewById(R.id.cell_action);
        return holder;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // A new row builds its holder once and keeps it as the tag; recycled rows reuse it.
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.view_app_grid_row, null);
            GroupRowHolder holder = new GroupRowHolder(this);
            holder.rowView = rowView;
            holder.nameView = (TextView) rowView.findViewById(R.id.group_name);
            holder.iconView = rowView.findViewById(R.id.group_icon);
            holder.checkView = rowView.findViewById(R.id.group_check);
            holder.leftHolder = createCell(rowView.findViewById(R.id.cell_1));
            holder.middleHolder = createCell(rowView.findViewById(R.id.cell_2));
            holder.rightHolder = createCell(rowView.findViewById(R.id.cell_3));
            holder.lastHolder = createCell(rowView.findViewById(R.id.cell_4));
            rowView.setTag(holder);
        }
        GroupRowHolder holder = (GroupRowHolder) rowView.getTag();
        AppGroup group = rowGroups.get(position);
        // A row shows the header only when its group differs from the row above; the null group of
        // a lone add-cell row never shows one.
        boolean first = group != null && (position == 0 || rowGroups.get(position - 1) != group);
        holder.nameView.setVisibility(first ? View.VISIBLE : View.GONE);
        // Only the running group's header shows the extra icon.
        holder.iconView.setVisibility(first && group == primary ? View.VISIBLE : View.GONE);
        holder.checkView.setVisibility(first && editMode ? View.VISIBLE : View.GONE);
        if (first) {
            holder.nameView.setText(group.label);
        }
        List<AppInfo> cells = rowCells.get(position);
        AppRowHolder[] holders = {holder.leftHolder, holder.middleHolder, holder.rightHolder, holder.lastHolder};
        for (int i = 0; i < holders.length; i++) {
            // Cells past the row's size are bound with null and hidden.
            bindCell(holders[i], i < cells.size() ? cells.get(i) : null);
        }
        return rowView;
    }

    private void bindCell(final AppRowHolder holder, AppInfo item) {
        if (item == null) {
            // INVISIBLE rather than GONE keeps the empty cell's width, so the filled cells stay in
            // their columns.
            holder.rowView.setVisibility(View.INVISIBLE);
            holder.rowView.setOnClickListener(null);
            return;
        }
        holder.rowView.setVisibility(View.VISIBLE);
        holder.rowView.setOnClickListener(new ItemClickListener3(this, item));
        holder.rowView.setOnLongClickListener(new ItemLongClickListener(this, item));
        // The add cell; in edit mode it becomes the confirm button.
        if (item.selected) {
            holder.labelView.setText(editMode ? R.string.ui_button_confirm : R.string.add_app);
            holder.iconView.setImageResource(editMode ? R.drawable.ok : R.drawable.ic_launcher);
            // Clearing the tag makes any icon load still pending for the app this view showed
            // before fail its key check.
            holder.iconView.setTag(null);
            holder.rowView.setOnTouchListener(null);
            holder.actionIcon.setVisibility(View.GONE);
            return;
        }
        holder.labelView.setText(item.getLabel());
        holder.actionIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.actionIcon.setImageResource(R.drawable.ic_list_button2);
        // Touch handling is attached only in edit mode and removed otherwise, since the view may
        // be recycled from an edit-mode row.
        holder.rowView.setOnTouchListener(editMode ? new ItemTouchListener(this, holder) : null);
        final ImageView icon = holder.iconView;
        // The key serves as both the loader's key and the view's tag.
        String tag = "pkg:" + item.getPackageName();
        icon.setTag(tag);
        icon.setImageDrawable(imageLoader.getDrawable(tag, new DrawableCallback() {
            @Override
            public void onDrawableLoaded(Drawable drawable, String key) {
                // The view may have been rebound to another app before the load ends, so the
                // drawable is applied only while the tag still equals this key.
                if (key.equals(icon.getTag())) {
                    icon.setImageDrawable(drawable);
                }
            }
        }));
    }
}
