/*
 * Shows one list row per app item, with the app's name and a usage summary taken from the matching
 * usage record. getView inflates or reuses a row and looks up the record whose app id equals the
 * item's id. It then formats that record's weekly and monthly counts into one string resource. The
 * app list alone sets the row count and order; usage records only feed the summary, and an app
 * with no record shows zeros.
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

import java.util.List;

import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.g.AppItem;

public class UsageAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<AppItem> appItems;
    List<UsageRecord> usageRecords;

    public UsageAdapter(Context context, List<AppItem> appList,
                        List<UsageRecord> usageRecords) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.appItems = appList;
        this.usageRecords = usageRecords;
    }

    private View createItemView() {
        View view = inflater.inflate(2130968642, null);

        UsageViewHolder holder = new UsageViewHolder(this);
        holder.title = (TextView) view.findViewById(2131361878);
        holder.summary = (TextView) view.findViewById(2131362022);
        holder.ripple = (LayoutRipple) view
                .findViewById(2131362020);

        view.setTag(holder);

        return view;
    }

    /**
     * Linear search that returns the first record whose app id matches, or null when none does. It
     * runs once per bound row, so its cost grows with the record count.
     */
    private UsageRecord findUsageRecord(AppItem appItem) {
        UsageRecord record = null;
        if (appItems != null) {
            for (UsageRecord usageRecord : usageRecords) {
                if (usageRecord.getAppId().intValue() == appItem.getId()) {
                    record = usageRecord;
                    break;
                }
            }
        }
        return record;
    }

    @Override
    public int getCount() {
        return appItems.size();
    }

    @Override
    public Object getItem(int position) {
        return appItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = createItemView();
        }
        AppItem appItem = (AppItem) getItem(position);
        UsageRecord usageRecord = findUsageRecord(appItem);
        String summary;
        Resources resources = context.getResources();
        if (usageRecord != null) {
            Integer weekly = usageRecord.getWeeklyCount();
            Integer monthly = usageRecord.getMonthlyCount();

            // Missing counts read as zero. The first format argument is weekly plus monthly: 3
            // weekly and 10 monthly gives "13" and "10".
            weekly = weekly == null ? 0 : weekly;
            monthly = monthly == null ? 0 : monthly;
            summary = resources.getString(2131493635,
                    String.valueOf(weekly + monthly), String.valueOf(monthly));
        } else {
            // Apps without a record use the same format with both values set to zero.
            summary = resources.getString(2131493635, "0", "0");
        }
        UsageViewHolder holder = (UsageViewHolder) view.getTag();
        holder.title.setText(appItem.getName());
        holder.summary.setText(summary);

        return view;
    }
}
