/*
 * Shows usage records as a flat list sorted newest first. Each row has a monitored or unmonitored
 * icon, the app label from AppManager2, the permission label and the record time. The constructor
 * sorts the caller's list in place with DateDescComparator before any row is bound.
 */
package me.velnenia.sandbox.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.model.PermissionItem;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.PermissionUtil;

public class HistoryListAdapter extends BaseAdapter {
    private Context context;
    private List<UsageRecord> records;
    /**
     * Initialised with this before the constructor body runs. This is harmless because
     * DateDescComparator never reads the adapter's fields.
     */
    private Comparator<UsageRecord> timeComparator = new DateDescComparator(this);
    protected LayoutInflater inflater;
    protected AppManager2 appManager;
    protected SimpleDateFormat dateFormat;
    public TextView totalView;
    protected Resources resources;

    public HistoryListAdapter(Context context, List<UsageRecord> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
        this.appManager = AppManager2.getInstance();
        // The pattern puts the date and the time on two lines of the date view.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
        this.resources = this.context.getResources();
        // Sorts the passed list itself, so the caller's list order changes too.
        Collections.sort(records, this.timeComparator);
    }

    protected View createView() {
        View v = this.inflater.inflate(R.layout.view_history_list_row, null);
        ThumbnailHolder holder = new ThumbnailHolder(this);
        holder.root = v.findViewById(R.id.item_root);
        holder.thumbnail = (ImageView) v.findViewById(R.id.iv_thumbnail);
        holder.title = (TextView) v.findViewById(R.id.tv_item_title);
        holder.subtitle = (TextView) v.findViewById(R.id.tv_name);
        holder.date = (TextView) v.findViewById(R.id.tv_date);
        v.setTag(holder);
        return v;
    }

    public UsageRecord getRecord(int pos) {
        return records.get(pos);
    }

    @Override
    public int getCount() {
        return this.records.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.getRecord(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row id equals the position.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.createView();
        }

        ThumbnailHolder holder = (ThumbnailHolder) convertView.getTag();
        UsageRecord record = this.getRecord(pos);
        holder.thumbnail.setImageResource(record.isMonitored() ? R.drawable.ic_record_monitored : R.drawable.ic_record_unmonitored);
        // The app label is looked up by id at bind time rather than stored on the record.
        String label = this.appManager.getLabelById(record.getAppId());
        holder.title.setText(label);
        PermissionItem permission = PermissionUtil.findPermissionById(record.getPermissionId());
        // An unknown permission id clears the subtitle, so a recycled row does not keep its
        // previous label.
        if (permission != null) {
            holder.subtitle.setText(this.resources.getString(permission.getLabelRes()));
        } else {
            holder.subtitle.setText("");
        }

        holder.date.setText(this.dateFormat.format(record.getTime()));
        // When totalView is set, it is given the time of the row just bound, so it follows the
        // most recent getView call.
        if (totalView != null) {
            totalView.setText(this.dateFormat.format(record.getTime()));
        }
        return convertView;
    }
}
