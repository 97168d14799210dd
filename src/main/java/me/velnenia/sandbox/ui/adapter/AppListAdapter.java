/*
 * Shows a list of AppInfo entries as checkable rows with icon, name, a mode badge and a subtitle
 * that depends on the current sort. The list is sorted in place on construction and on every
 * setItems: first each app's permission groups, then the apps by name. sortBy re-sorts and
 * remembers the mode, and getView reads that mode to show either no subtitle, an install time, or
 * a strip of permission-group icons. Check state lives on each AppInfo, so counting, select-all,
 * removal and collection all work on those flags rather than on row views.
 */
package me.velnenia.sandbox.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.views.CheckBox;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.DisplayUtils;
import me.velnenia.sandbox.common.DrawableCallback;
import me.velnenia.sandbox.common.IconLoader;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.model.PermissionGroup;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.PermissionRepository;

public class AppListAdapter extends BaseAdapter {

  /**
   * Sorted and pruned in place. The constructor and setItems iterate it straight away, so it must
   * not be null there.
   */
  private List<AppInfo> items;
  AppListCallback listener;
  private LayoutInflater inflater;
  /**
   * Must stay declared above nameComparator, because field initializers run in textual order and
   * LabelComparator would otherwise receive null.
   */
  RuleBasedCollator collator = (RuleBasedCollator) Collator.getInstance(Locale.getDefault());
  private Resources resources;

  private SimpleDateFormat dateFormat;
  private int sortMode;
  private IconLoader imageLoader;
  private int iconMode;
  private Context context;
  private int iconSize;
  /**
   * One LayoutParams object is shared by every permission icon in every row: 12dp square, with a
   * 6dp right margin as spacing.
   */
  LinearLayout.LayoutParams iconParams;

  public AppListAdapter(Context context, List<AppInfo> list,
      AppListCallback listener, int iconMode) {
    this.items = list;
    this.iconMode = iconMode;
    this.imageLoader = IconLoader.getInstance();
    // subItemComparator is already assigned here, because field initializers run before the
    // constructor body.
    sortSubItems(list);
    this.context = context;
    this.listener = listener;
    this.inflater = LayoutInflater.from(context);
    this.resources = context.getResources();
    this.iconSize = DisplayUtils.dpToPx(context, 12.0F);
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Sets sortMode to 1, so the first bind shows neither subtitle nor icon strip.
    sortBy(1);

    this.iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
    iconSize = DisplayUtils.dpToPx(context, 14.0F);
    iconParams.setMargins(0, 0,
        DisplayUtils.dpToPx(context, 6.0F), 0);
  }

  /**
   * Null or empty permission lists are skipped. Every other list is sorted in place with
   * subItemComparator.
   */
  private void sortSubItems(List<AppInfo> list) {
    Iterator<AppInfo> iterator = list.iterator();

    while (iterator.hasNext()) {
      List<PermissionGroup> permissions = iterator.next()
          .getPermissions();

      if ((permissions != null) && (permissions.size()>0))
        Collections.sort(permissions,
            this.subItemComparator);
    }
  }

  /**
   * Inflates a row with no parent and stores an AppItemHolder as its tag, so recycled rows are
   * rebound without findViewById.
   */
  private View createRow() {
    View row = this.inflater.inflate(R.layout.view_app_list_row, null);

    AppItemHolder holder = new AppItemHolder(this);

    holder.root = row.findViewById(R.id.root);
    holder.icon = (ImageView) row.findViewById(R.id.icon);
    holder.badge = (ImageView) row.findViewById(R.id.badge);
    holder.title = ((TextView) row.findViewById(R.id.text1));
    holder.subtitle = ((TextView) row.findViewById(R.id.text2));
    holder.checkBox = ((CheckBox) row.findViewById(R.id.checkbox));
    holder.container = ((LinearLayout) row.findViewById(R.id.icon_panel));

    row.setTag(holder);
    return row;
  }

  public int countChecked() {
    Iterator<AppInfo> iterator = this.items.iterator();
    int i = 0;

    while (iterator.hasNext()) {
      AppInfo entry = iterator.next();

      if (entry.isCheck()) {
        i++;
      }
    }
    return i;
  }

  // 1: by name, 2: by install time, 3: by permission group
  public void sortBy(int mode) {
    // With a null list nothing happens and sortMode keeps its old value. A mode other than 1 to 3
    // is stored without sorting or notifying.
    if (items != null) {
      if (mode == 1) {
        Collections.sort(items, nameComparator);
        notifyDataSetChanged();
      } else if (mode == 2) {
        Collections.sort(items, dateComparator);
        notifyDataSetChanged();
      } else if (mode == 3) {
        Collections.sort(items, groupComparator);
        notifyDataSetChanged();
      }
      this.sortMode = mode;
    }
  }

  /**
   * Resets to name order, so any earlier sort mode is lost. sortBy has already notified once
   * before onDataChanged runs.
   */
  public void setItems(List<AppInfo> list) {
    items = list;
    sortSubItems(list);
    sortBy(1);
    listener.onDataChanged();
    notifyDataSetChanged();
  }

  public void setAllChecked(boolean checked) {
    Iterator<AppInfo> iterator = this.items.iterator();

    while (iterator.hasNext()) {
      AppInfo entry = iterator.next();

      entry.setCheck(checked);
    }
    notifyDataSetChanged();
  }

  public AppInfo getItemAt(int position) {
    return this.items.get(position);
  }

  /**
   * Walks from the end so a removal never shifts an unvisited element. Returns true and redraws
   * only if entries remain; if the list ends up empty it returns false without calling
   * notifyDataSetChanged.
   */
  public boolean removeChecked() {
    boolean flag = false;

    for (int i = this.items.size() - 1; i >= 0; i--) {
      AppInfo entry = this.items.get(i);
      if (entry.isCheck())
        this.items.remove(i);
    }
    if (this.items.size() == 0) {
      flag = false;
    } else {
      notifyDataSetChanged();
      flag = true;
    }
    return flag;
  }

  public List<AppInfo> getCheckedItems() {
    List<AppInfo> apps = new ArrayList<AppInfo>();
    Iterator<AppInfo> iterator = this.items.iterator();

    while (iterator.hasNext()) {
      AppInfo entry = iterator.next();

      if (entry.isCheck()) {
        apps.add(entry);
      }
    }
    return apps;
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View rowView, ViewGroup parent) {
    if (rowView == null) {
      rowView = createRow();
    }

    final AppItemHolder holder = (AppItemHolder) rowView.getTag();
    final AppInfo entry = getItemAt(position);

    holder.title.setText(entry.getAppName());

    // Mode 0 hides the badge. Otherwise flag 1 is tested before flag 2, so an entry matching both
    // shows the enabled badge. Each branch sets the badge because the row may be recycled.
    if (this.iconMode == 0) {
      holder.badge.setImageDrawable(null);
    } else if (AppManager2.matchesFlags(entry.getModeType(), 1)) {
      holder.badge.setImageResource(R.drawable.ic_app_enabled);
    } else if (AppManager2.matchesFlags(entry.getModeType(), 2)) {
      holder.badge.setImageResource(R.drawable.ic_app_disable);
    } else {
      holder.badge.setImageDrawable(null);
    }

    // Every branch sets both views' visibility, since a recycled row keeps what the previous mode
    // left.
    if (this.sortMode == 1) {
      holder.subtitle.setVisibility(View.GONE);
      holder.container.setVisibility(View.GONE);
    } else if (this.sortMode == 2) {
      holder.subtitle.setVisibility(View.VISIBLE);
      holder.container.setVisibility(View.GONE);

      holder.subtitle.setText(this.dateFormat.format(new Date(entry
          .getInstallTime())));
    } else if (this.sortMode == 3) {
      List<PermissionGroup> permissionGroups = entry.getPermissions();

      if ((permissionGroups != null) && (permissionGroups.size() > 0)) {
        holder.subtitle.setVisibility(View.GONE);
        holder.container.setVisibility(View.VISIBLE);
        // Clears the previous bind's icons, then adds one per group in the order sortSubItems left
        // them.
        holder.container.removeAllViews();

        for (PermissionGroup group : permissionGroups) {
          ImageView groupIcon = new ImageView(this.context);
          groupIcon.setImageResource(PermissionRepository
              .findCategory(group.getGroupId()).getIconRes());
          groupIcon.setLayoutParams(this.iconParams);
          holder.container.addView(groupIcon);
        }
      } else {
        holder.subtitle.setVisibility(View.VISIBLE);
        holder.container.setVisibility(View.GONE);
        holder.subtitle.setText("  " + resources.getString(R.string.permission_no_needed));
      }
    }

    final ImageView icon = holder.icon;

    // The callback compares against this tag. A row rebound from package A to B carries "pkg:B",
    // so A's late "pkg:A" icon is ignored.
    String tag = "pkg:" + entry.getPackageName();
    icon.setTag(tag);
    icon.setImageDrawable(this.imageLoader.getDrawable(tag,
        new DrawableCallback() {
          @Override
          public void onDrawableLoaded(Drawable drawable,
              String key) {
            if (key.equals(icon.getTag())) {
              icon.setImageDrawable(drawable);
            }
          }
        }));
    boolean flag = entry.isCheck();
    holder.checkBox.setCheckedNoAnim(flag);

    holder.root.setTag(holder);

    // Rebuilt on every bind so the listeners hold the entry now shown, not the one a recycled row
    // showed before.
    holder.checkBox.setOncheckListener(new CheckChangeListener(this, entry));

    holder.root.setOnClickListener(new ItemClickListener2(this, entry));

    return rowView;
  }

  private Comparator<AppInfo> groupComparator = new AppOrderComparator(this);
  private Comparator<AppInfo> nameComparator = new LabelComparator(collator);
  private Comparator<AppInfo> dateComparator = new InstallTimeComparator();
  private Comparator<PermissionGroup> subItemComparator = new GroupIdComparator(this);

}
