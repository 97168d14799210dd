/*
 * Builds the rows of an app's detail summary: trackers, alerts, auto-start and service components,
 * typed 1 to 4. buildItems runs once in the constructor and decides which rows exist and what
 * counts and text they carry. bindRow turns an item into a title, a highlighted subtitle, a count
 * and icons. A row tap forwards the item's type and count to the SelectionListener. The tracker
 * row is always added; each of the other three is added only when its data has something to show.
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
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.HighlightText;
import me.velnenia.sandbox.common.Logger;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.scan.AppDetailModel;

public class DetailAdapter extends BaseAdapter
{

  private AppInfo appInfo;
  private Context context;
  /**
   * Called from inside the constructor by buildItems, so it must not be null.
   */
  SelectionListener listener;
  private List<DetailItem> items;
  private LayoutInflater inflater;
  private int warningCount;
  private AppDetailModel detailModel;

  /**
   * Rows are built once here from the values passed in. Only the auto-start row reads the boot
   * receivers' state again at bind time.
   */
  public DetailAdapter(Context context, AppInfo appInfo, int warningCount,
      SelectionListener listener, AppDetailModel detailModel)
  {
    this.context = context;
    this.appInfo = appInfo;
    this.listener = listener;
    this.warningCount = warningCount;
    this.detailModel = detailModel;
    this.inflater = LayoutInflater.from(this.context);
    buildItems();
  }

  private View createRow()
  {
    View row= this.inflater.inflate(R.layout.view_detail_row, null);
    ItemViewHolder holder = new ItemViewHolder(this);

    holder.root = row.findViewById(R.id.item_root);
    holder.icon = ((ImageView)row.findViewById(R.id.icon));
    holder.title = ((TextView)row.findViewById(R.id.text1));
    holder.subtitle = ((TextView)row.findViewById(R.id.summary));
    holder.detail = ((TextView)row.findViewById(R.id.text3));
    holder.checkIcon = ((ImageView)row.findViewById(R.id.check));
    holder.moreIcon = ((ImageView)row.findViewById(R.id.image));
    // Bold, used for the count shown at the end of the row.
    holder.detail.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    row.setTag(holder);
    return row;
  }

  /**
   * A count below 1 gives plain title text and no alert icon. Otherwise the subtitle is title,
   * then the highlighted subtitle, then the suffix, and the count is capped: 42 shows "42", 150
   * shows "99+".
   */
  private void bindRow(ItemViewHolder holder, DetailItem item)
  {
    holder.icon.setImageResource(item.iconRes);
    holder.title.setText(item.labelRes);
    holder.moreIcon.setVisibility(item.visible ? View.VISIBLE : View.INVISIBLE);

    // auto-startup row
    if (item.type == 3)
    {
      if (this.detailModel.getRecord().isEnabled())
      {
        holder.checkIcon.setImageResource(R.drawable.ok);
        item.title = this.context.getString(R.string.autostartup_detail_permission);
      }
      else
      {
        holder.checkIcon.setImageDrawable(null);
        item.title = this.context.getString(R.string.autostartup_detail_forbidden);
      }
      holder.detail.setText("");
      holder.subtitle.setText(item.title);
    }
    else
    {
      if (item.count < 1)
      {
        holder.detail.setText("");
        holder.subtitle.setText(item.title);
        holder.checkIcon.setImageDrawable(null);
      }
      else
      {

        // Built from item.subtitle, passed twice, with the highlight colour; only its spannable is
        // used below.
        HighlightText highlight = new HighlightText(
          MyApp.getContext(), item.subtitle, item.subtitle, R.color.highlight_info).applyHighlight();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(item.title).append(highlight.getSpannable()).append(item.suffix);
        holder.subtitle.setText(builder);
        if (item.count > 99)
          holder.detail.setText("99+");
        else
          holder.detail.setText(String.valueOf(item.count));
        holder.detail.setVisibility(View.VISIBLE);
        holder.checkIcon.setImageResource(R.drawable.ic_alert);
      }
    }
  }

  /**
   * Rows are added in a fixed order: trackers, alerts, auto-start, components. An item that is
   * filled in but not added never reaches the list.
   */
  private void buildItems()
  {
    this.items = new ArrayList<DetailItem>();
    DetailItem trackerItem = new DetailItem(this);

    trackerItem.visible = true;
    trackerItem.type = 1;
    trackerItem.iconRes = R.drawable.ic_tracker;
    trackerItem.labelRes = R.string.tracker;

    int trackerCount = this.appInfo.getTrackerCount();

    // A tracker count of zero or below takes the no-tracker text with count 0.
    if (trackerCount > 0)
    {
      trackerItem.title = this.context.getString(R.string.tracker_summary_prefix);
      trackerItem.subtitle = this.context.getString(R.string.tracker_detail, trackerCount);
      trackerItem.suffix = this.context.getString(R.string.detected);
      trackerItem.count = trackerCount;
    }
    else
    {
      trackerItem.count = 0;
      trackerItem.title = this.context.getString(R.string.tracker_without);
    }
    this.items.add(trackerItem);

    DetailItem alertItem = new DetailItem(this);

    alertItem.visible = true;
    alertItem.type = 2;
    alertItem.iconRes = R.drawable.ic_warning;
    alertItem.labelRes = R.string.alerts;

    // Only this branch adds the row, so an app with no warnings has no alert row.
    if (this.warningCount > 0)
    {
      alertItem.title = this.context.getString(R.string.alert_summary_prefix);
      alertItem.subtitle = this.context.getString(R.string.alert_detail, this.warningCount);
      alertItem.suffix = this.context.getString(R.string.alert_summary_suffix);
      alertItem.count = this.warningCount;
      this.items.add(alertItem);
    } else
    {
      alertItem.title = this.context
          .getString(R.string.alert_without);
      alertItem.count = 0;
    }

    DetailItem autoStartItem = new DetailItem(this);

    autoStartItem.visible = false;
    autoStartItem.type = 3;
    autoStartItem.iconRes = R.drawable.ic_autostartup;
    autoStartItem.labelRes = R.string.autostartup;

    // Added only when the app has boot receivers that name an action; a count of 1 marks it as
    // present.
    if ((this.detailModel.getRecord() == null) || (TextUtils.isEmpty(this.detailModel.getRecord().getActionName()))) {
      autoStartItem.title = this.context.getString(R.string.autostartup_detail_none);
      autoStartItem.count = 0;
    } else {
      Logger.log("demo4", "action:" + this.detailModel.getRecord().getActionName());
      autoStartItem.count = 1;
      autoStartItem.title = this.context.getString(R.string.autostartup_detail_permission);
      this.items.add(autoStartItem);
    }

    DetailItem componentItem = new DetailItem(this);

    componentItem.visible = true;
    componentItem.type = 4;
    componentItem.iconRes = R.drawable.ic_component;
    componentItem.labelRes = R.string.service_component;

    // The component row appears when the app has any services. Its count is the services switched
    // on, so 5 services with 2 off gives 3.
    int serviceCount = this.detailModel.getServices().size();

    if (serviceCount > 0) {
      this.items.add(componentItem);
      int onCount = serviceCount - this.detailModel.getCompletedItems().size();
      // If every service is in the completed list, the row stays with count 0, and bindRow shows
      // plain text.
      if (onCount > 0) {
        componentItem.title =
            this.context.getString(R.string.service_component_summary_prefix, serviceCount);
        componentItem.subtitle =
            this.context.getString(R.string.service_component_detail, onCount);
        componentItem.suffix =
            this.context.getString(R.string.service_component_summary_suffix);
        componentItem.count = onCount;
      } else {
        componentItem.title =
            this.context.getString(R.string.service_component_description, serviceCount);
        componentItem.count = 0;
      }
    }
    // Tells the listener whether any rows exist.
    this.listener.onAllSelected(this.items.size() != 0);
    Logger.log("demo4", "detailItemList:" + this.items.size());
  }

  /**
   * Removes only the last row of that type and does not notify, so the caller must call
   * notifyDataSetChanged. An absent type leaves the list unchanged.
   */
  public void removeItemOfType(int type) {
    for (int i = -1 + this.items.size(); i >= 0; i--)
      if (this.items.get(i).type == type) {
        this.items.remove(i);
        break;
      }
  }

  public DetailItem getItemAt(int position)
  {
    return this.items.get(position);
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return getItemAt(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = createRow();
    }

    ItemViewHolder holder = (ItemViewHolder)view.getTag();

    DetailItem item = getItemAt(position);
    bindRow(holder, item);

    // A new listener per bind ties the click to the item this recycled row now shows.
    holder.root.setOnClickListener(new DetailClickListener(this, item));
    return view;
  }
}
