/*
 * Backs a list of apps. The constructor sorts the supplied list in place with AppComparator.
 * getView fills a recycled row with the app's icon, label and total count, and attaches a click
 * listener that reports the app to the handler. Icons come from the shared IconLoader, keyed by
 * package name, and AppIconCallback updates the row when a load finishes.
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

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.common.IconLoader;

public class AppListAdapter2 extends BaseAdapter {
    private Context context;
    private List<AppInfo> apps;
    private AppManager2 appManager;
    private IconLoader iconCache;
    private LayoutInflater inflater;
    AppClickHandler clickHandler;

    /**
     * Created during field initialisation, but it reads collator, so it must not be used until the
     * constructor has assigned that field.
     */
    private Comparator<AppInfo> appComparator = new AppComparator(this);
    RuleBasedCollator collator;


    public AppListAdapter2(Context context, List<AppInfo> items, AppClickHandler clickHandler) {
        this.iconCache = IconLoader.getInstance();
        this.context = context;
        this.apps = items;
        this.clickHandler = clickHandler;
        this.inflater = LayoutInflater.from(context);
        this.appManager = AppManager2.getInstance();
        this.collator = (RuleBasedCollator) Collator.getInstance(Locale.getDefault());
        // Sorts the caller's list itself, not a copy. It must come after the collator is set,
        // because ties on the counts are broken by label.
        Collections.sort(this.apps, this.appComparator);
    }

    private View createView() {
        View v = this.inflater.inflate(R.layout.view_record_app_row, null);
        AppViewHolder holder = new AppViewHolder(this);
        holder.root = v.findViewById(R.id.item_root);
        holder.icon = (ImageView) v.findViewById(R.id.iv_icon);
        holder.nameView = (TextView) v.findViewById(R.id.tv_title);
        holder.detailView = (TextView) v.findViewById(R.id.tv_detail);
        v.setTag(holder);
        return v;
    }

    public AppInfo getApp(int pos) {
        return this.apps.get(pos);
    }

    @Override
    public int getCount() {
        return this.apps.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.getApp(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The row id is just the position, so ids change whenever the list order changes.
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.createView();
        }

        AppViewHolder holder = (AppViewHolder) convertView.getTag();
        AppInfo app = this.getApp(pos);
        ImageView imgView = holder.icon;
        String key = "pkg:" + app.getPackageName();
        // Tagging the view before requesting the icon lets AppIconCallback drop a late icon once
        // this view has been rebound to a different package.
        imgView.setTag(key);
        imgView.setImageDrawable(this.iconCache.getDrawable(key, new AppIconCallback(this, imgView)));
        holder.nameView.setText(app.getLabel());
        Resources res = this.context.getResources();
        String countString = res.getString(R.string.record_count, new Object[]{Integer.valueOf(app.getTotalCount())});
        holder.detailView.setText(countString);
        // A new listener is made on every bind so that a recycled row reports its current app, not
        // the one it showed before.
        holder.root.setOnClickListener(new AppClickListener(this, app));
        return convertView;
    }
}
