/*
 * Shows apps as rows of icon and name and reports a tap to the ItemSelectListener with that row's
 * AppInfo. Icons come from the shared IconLoader, keyed by "pkg:" plus the package name.
 * IconLoadCallback applies a late icon only if the row's ImageView still carries that key, so
 * recycled rows keep the right picture.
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

import java.util.List;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.IconLoader;
import me.velnenia.sandbox.model.AppInfo;

public class IconListAdapter extends BaseAdapter {

  private List<AppInfo> items;
  ItemSelectListener listener;
  protected IconLoader imageLoader = IconLoader.getInstance();
  private LayoutInflater inflater;

  public IconListAdapter(Context context, List<AppInfo> entries, ItemSelectListener listener) {
    this.items = entries;
    this.listener = listener;
    this.inflater = LayoutInflater.from(context);
  }

  private View createRow() {
    View view = this.inflater.inflate(R.layout.view_app_list_row_icon, null);
    IconListHolder holder = new IconListHolder(this);
    holder.rowView = view;
    holder.icon = ((ImageView) view.findViewById(R.id.image));
    holder.title = ((TextView) view.findViewById(R.id.text3));
    view.setTag(holder);
    return view;
  }

  public AppInfo getItemAt(int position) {
    return this.items.get(position);
  }

  /**
   * Takes the list as given, without sorting, and redraws.
   */
  public void setItems(List<AppInfo> items) {
    this.items = items;
    notifyDataSetChanged();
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
  public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = createRow();
    }

    IconListHolder holder = (IconListHolder) view.getTag();
    AppInfo entry = getItemAt(position);

    // Set before the request, because IconLoadCallback compares the loaded key against this tag.
    String tag = "pkg:" + entry.getPackageName();
    holder.icon.setTag(tag);
    Drawable drawable = this.imageLoader.getDrawable(tag, new IconLoadCallback(this, holder));

    holder.icon.setImageDrawable(drawable);
    holder.title.setText(entry.getAppName());

    // Rebuilt per bind so a click reports the entry now shown.
    holder.rowView.setOnClickListener(new ItemClickListener(this, entry));

    return view;
  }
}
