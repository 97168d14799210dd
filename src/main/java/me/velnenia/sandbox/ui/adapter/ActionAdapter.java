/*
 * Builds a list of up to four action rows from an app's info, a caller-supplied count and a
 * permission store, and renders them in a list view. The constructor runs buildItems once. That
 * method decides which rows are included, fills their texts, and then tells the ActionListener
 * whether any row exists. getView reuses or inflates a row view and binds it through bindItemView.
 * It then attaches a click listener that reports the row's type and count back to the same
 * listener. The items list is shared state: removeItemByType edits it in place, and getCount,
 * getItem and getView read it by position.
 */
package me.velnenia.sandbox.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.a.AppPermissionStore;
import me.velnenia.sandbox.e.TextBadge;
import me.velnenia.sandbox.g.AppInfo;

public class ActionAdapter extends BaseAdapter {
    /**
     * Rows in display order; the update row is always first, and the others follow only when their
     * conditions in buildItems hold.
     */
    private List<ActionItem> items;
    ActionListener listener;
    private Context context;
    private AppInfo appInfo;
    /**
     * Caller-supplied count; when above zero it adds the type 2 row and is formatted into that
     * row's subtitle and badge.
     */
    private int count;
    private LayoutInflater inflater;
    /**
     * Supplies the current selection and the permission lists read by both buildItems and
     * bindItemView.
     */
    private AppPermissionStore selectionStore;

    public ActionAdapter(Context context, AppInfo appInfo, int count,
                         ActionListener actionListener, AppPermissionStore selectionStore) {
        this.context = context;
        this.appInfo = appInfo;
        this.listener = actionListener;
        this.count = count;
        this.selectionStore = selectionStore;

        this.inflater = LayoutInflater.from(context);

        // Must run after inflater, listener and selectionStore are set, because it reads the store
        // and calls the listener at once, so the listener is notified during construction.
        buildItems();
    }

    private View createItemView() {
        // Inflated without a parent, so the layout root's XML layout parameters are not applied
        // here.
        View view = inflater.inflate(2130968634, null);

        ActionViewHolder holder = new ActionViewHolder(this);
        holder.root = view.findViewById(2131362025);
        holder.icon = (ImageView) view.findViewById(2131361880);
        holder.title = (TextView) view.findViewById(2131361878);
        holder.subtitle = (TextView) view.findViewById(2131362026);
        holder.badge = (TextView) view.findViewById(2131362024);
        holder.arrow = (ImageView) view.findViewById(2131362027);
        holder.alertDot = (ImageView) view.findViewById(2131361835);

        holder.badge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // The holder is stored on the view so that a recycled convertView in getView can be
        // rebound without repeating the findViewById lookups.
        view.setTag(holder);

        return view;
    }

    private void bindItemView(ActionViewHolder holder, ActionItem item) {
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.textRes);

        // INVISIBLE rather than GONE keeps the dot's space, so text in rows with and without the
        // dot stays aligned.
        holder.alertDot.setVisibility(item.visible ? View.VISIBLE : View.INVISIBLE);

        // Type 3 is the permission selection entry
        if (item.type == 3) {
            // The selection is read again at bind time, and item.title is overwritten, so a change
            // in the store shows when the list redraws.
            if (selectionStore.getSelection().isCustom()) {
                holder.arrow.setImageResource(2130837558);
                item.title = context.getString(2131493000);
            } else {
                holder.arrow.setImageDrawable(null);
                item.title = context.getString(2131493001);
            }
            holder.badge.setText("");
            holder.subtitle.setText(item.title);
        } else {
            // Rows with no positive count show only the title and no arrow; this covers the update
            // row when getUpdateCount returned zero.
            if (item.count < 1) {
                holder.badge.setText("");
                holder.subtitle.setText(item.title);
                holder.arrow.setImageDrawable(null);
            } else {
                // The subtitle is passed as both of TextBadge's text arguments, and the text it
                // builds is placed between the title and the suffix.
                TextBadge badge = new TextBadge(MyApp.getContext(), item.subtitle,
                        item.subtitle, 2131230819).build();

                SpannableStringBuilder text = new SpannableStringBuilder();
                text.append(item.title).append(badge.getText()).append(item.suffix);
                holder.subtitle.setText(text);

                // The badge is capped for display: a count of 100 shows as "99+", and a count of
                // 42 shows as "42".
                if (item.count > 99) {
                    holder.badge.setText("99+");
                } else {
                    holder.badge.setText(String.valueOf(item.count));
                }
                holder.badge.setVisibility(View.VISIBLE);
                holder.arrow.setImageResource(2130837595);
            }
        }
    }

    /**
     * Creates the rows in the fixed order update, clone, selection, control. Rows with a positive
     * number also get a subtitle, a suffix and the count used by the badge.
     */
    private void buildItems() {
        items = new ArrayList<ActionItem>();

        ActionItem updateItem = new ActionItem(this);
        updateItem.visible = true;
        updateItem.type = 1;
        updateItem.iconRes = 2130837593;
        updateItem.textRes = 2131493007;

        // The update row is added whatever this number is. With 3 updates, the subtitle is
        // formatted with 3 and count becomes 3; with 0, only the plain title is set.
        int updateCount = appInfo.getUpdateCount();
        if (updateCount > 0) {
            updateItem.title = context.getString(2131493009);
            updateItem.subtitle = context.getString(
                    2131493010, updateCount);
            updateItem.suffix = context.getString(2131493011);
            updateItem.count = updateCount;
        } else {
            updateItem.count = 0;
            updateItem.title = context.getString(2131493008);
        }
        items.add(updateItem);

        ActionItem cloneItem = new ActionItem(this);
        cloneItem.visible = true;
        cloneItem.type = 2;
        cloneItem.iconRes = 2130837590;
        cloneItem.textRes = 2131493012;

        // Unlike the update row, the clone row is added only when count is above zero.
        if (count > 0) {
            cloneItem.title = context.getString(2131493014);
            cloneItem.subtitle = context.getString(
                    2131493015, count);
            cloneItem.suffix = context.getString(2131493016);
            cloneItem.count = count;
            items.add(cloneItem);
        } else {
            cloneItem.title = context.getString(2131493013);
            cloneItem.count = 0;
        }

        ActionItem selectPermission = new ActionItem(this);
        // false leaves this row's alert dot invisible when it is bound.
        selectPermission.visible = false;
        selectPermission.type = 3;
        selectPermission.iconRes = 2130837591;
        selectPermission.textRes = 2131492998;
        // The row is added only when a selection exists with a non-empty name; count 1 marks it
        // present, and bindItemView later replaces its title.
        if (selectionStore.getSelection() != null
                && !TextUtils.isEmpty(selectionStore.getSelection().getName())) {
            selectPermission.count = 1;
            selectPermission.title = context
                    .getString(2131493000);
            items.add(selectPermission);
        } else {
            selectPermission.title = context
                    .getString(2131492999);
            selectPermission.count = 0;
        }

        ActionItem controlItem = new ActionItem(this);
        controlItem.visible = true;
        controlItem.type = 4;
        controlItem.iconRes = 2130837592;
        controlItem.textRes = 2131493002;

        // The control row is added only when the store holds at least one permission.
        int permissionCount = selectionStore.getPermissions().size();
        if (permissionCount > 0) {
            items.add(controlItem);
            // Enabled is the total minus the denied ones: 10 permissions with 4 denied gives 6,
            // which becomes the badge count. If all are denied, only a title formatted with the
            // total is set.
            int enabled = permissionCount - selectionStore.getDeniedPermissions().size();
            if (enabled > 0) {
                controlItem.title = context.getString(
                        2131493004, permissionCount);
                controlItem.subtitle = context.getString(
                        2131493005, enabled);
                controlItem.suffix = context
                        .getString(2131493006);
                controlItem.count = enabled;
            } else {
                controlItem.title = context.getString(
                        2131493003, permissionCount);
                controlItem.count = 0;
            }
        }

        // Reports whether any row was built; because buildItems runs from the constructor, this
        // fires before the adapter is returned.
        listener.onHasItemsChanged(items.size() != 0);
    }

    /**
     * Scans from the end and removes only the last row with the given type, then stops; with no
     * match the list is unchanged. The list view is not notified here, so the caller must refresh
     * it.
     */
    public void removeItemByType(int type) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ActionItem item = items.get(i);
            if (item.type == type) {
                items.remove(i);
                break;
            }
        }
    }

    public ActionItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when removeItemByType removes an earlier
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createItemView();
        }
        // Both new and recycled views carry the ActionViewHolder tag set in createItemView.
        ActionViewHolder holder = (ActionViewHolder) view.getTag();
        ActionItem item = getItemAt(position);
        bindItemView(holder, item);

        // A fresh listener is bound on every call so that a recycled view reports the item now at
        // this position, not the one it showed before.
        holder.root.setOnClickListener(new ActionClickListener(this, item));
        return view;
    }
}
