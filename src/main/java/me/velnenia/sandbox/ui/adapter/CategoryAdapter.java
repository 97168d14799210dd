/*
 * Lists permission categories, showing each one's label and a count line built from the matching
 * AppPermission entry in a separate counts list. Each row looks up its counts by permission id at
 * bind time. A category with no entry, or a null counts list, shows zeros.
 */
package me.velnenia.sandbox.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gc.materialdesign.views.LayoutRipple;

import java.util.Iterator;
import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.model.PermissionItem;

public class CategoryAdapter  extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<PermissionItem> items;
    List<AppPermission> counts;

    public CategoryAdapter(Context context, List<PermissionItem> items, List<AppPermission> counts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.counts = counts;
    }

    private View createView() {
        // Inflated without a parent. The holder is kept as the view's tag so getView can reuse it.
        View v = this.inflater.inflate(R.layout.view_category_row, null);
        CategoryViewHolder holder = new CategoryViewHolder(this);
        holder.nameView = (TextView)v.findViewById(R.id.tv_title);
        holder.countView = (TextView)v.findViewById(R.id.tv_detail);
        holder.ripple = (LayoutRipple)v.findViewById(R.id.item_root);
        v.setTag(holder);
        return v;
    }

    /**
     * Linear search that returns the first entry whose permission id equals the item's id. It
     * returns null when counts is null or holds no match, and any duplicates after the first are
     * ignored.
     */
    private AppPermission findCount(PermissionItem item) {
        if(this.counts != null) {
            Iterator<AppPermission> iterator = this.counts.iterator();

            while(iterator.hasNext()) {
                AppPermission p = iterator.next();
                if(p.getPermissionId().intValue() == item.getId()) {
                    return p;
                }
            }
        }

        return null;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = this.createView();
        }

        PermissionItem item = (PermissionItem)this.getItem(pos);
        AppPermission count = this.findCount(item);
        Resources res = this.context.getResources();
        String countString;
        // Null counts are treated as zero. The first format argument is the sum and the second is
        // the monitored count, so 3 unmonitored and 2 monitored give "5" and "2".
        if(count != null) {
            Integer deniedCount = count.getUnmonitoredCount();
            Integer allowedCount = count.getMonitoredCount();
            if(deniedCount == null) {
                deniedCount = Integer.valueOf(0);
            }

            if(allowedCount == null) {
                allowedCount = Integer.valueOf(0);
            }

            countString = res.getString(R.string.category_count, new Object[]{String.valueOf(deniedCount.intValue() + allowedCount.intValue()), String.valueOf(allowedCount)});
        } else {
            countString = res.getString(R.string.category_count, new Object[]{"0", "0"});
        }

        CategoryViewHolder holder = (CategoryViewHolder)convertView.getTag();
        // The label is passed as a string resource id rather than as text.
        holder.nameView.setText(item.getLabelRes());
        holder.countView.setText(countString);
        return convertView;
    }
}
