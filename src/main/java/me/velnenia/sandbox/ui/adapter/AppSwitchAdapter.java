/*
 * Lists service entries, sorted by full service name, as rows with a short name, process name and
 * an on/off switch. A switch flip or row tap calls toggle, which shows a loading dialog and starts
 * a ToggleThread. That thread sends message 0 to UpdateHandler, which dismisses the dialog and
 * redraws the rows from the entries' running flags.
 */
package me.velnenia.sandbox.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.Switch;

import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.LoadingDialog;
import me.velnenia.sandbox.scan.ServiceEntry;

public class AppSwitchAdapter extends BaseAdapter {

  protected RuleBasedCollator collator;
  private Context context;
  private List<ServiceEntry> items;
  private LayoutInflater inflater;
  Dialog progressDialog;
  Handler handler;

  public AppSwitchAdapter(Context context, List<ServiceEntry> entries) {
    this.items = entries;
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    // Must be set before the sort below, because EntryNameComparator reads this field through the
    // adapter.
    this.collator = ((RuleBasedCollator) Collator.getInstance(Locale.getDefault()));
    Collections.sort(items, nameComparator);
    progressDialog = LoadingDialog.createLoadingDialogWithMessage(this.context, this.context.getString(R.string.loading));
    // A Handler built without a Looper binds to the current thread's Looper, so the adapter has to
    // be created on the UI thread for the refresh to run there.
    handler = new UpdateHandler(this);
  }

  private View createRow() {
    View row = this.inflater.inflate(R.layout.view_switch_row, null);
    AppSwitchHolder holder = new AppSwitchHolder(this);

    holder.rowView = row.findViewById(R.id.root);
    holder.icon = (ImageView) row.findViewById(R.id.icon);
    holder.title = ((TextView) row.findViewById(R.id.text1));
    holder.subtitle = ((TextView) row.findViewById(R.id.text2));
    holder.toggle = (Switch) row.findViewById(R.id.toggle);
    row.setTag(holder);
    return row;
  }

  /**
   * "a.b.FooService" gives "FooService". With no dot, lastIndexOf returns -1 and -1 + 1 = 0, so
   * the whole name is returned.
   */
  private String shortName(String name) {
    if (name == null) return "";
    return name.substring(name.lastIndexOf(".") + 1);
  }

  /**
   * Changes neither the entry nor the switch here. The switch only moves when a redraw reads
   * getRunning.
   */
  final void toggle(ServiceEntry serviceEntry, boolean enabled) {
    progressDialog.show();
    new ToggleThread(this, serviceEntry, enabled).start();
  }

  public ServiceEntry getItemAt(int position) {
    return this.items.get(position);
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
  public View getView(int position, View rowView, ViewGroup parent) {
    if (rowView == null) {
      rowView = createRow();
    }

    AppSwitchHolder holder = (AppSwitchHolder) rowView.getTag();

    final ServiceEntry entry = getItemAt(position);

    holder.title.setText(shortName(entry.getServiceInfo().name));
    holder.subtitle.setText(entry.getServiceInfo().processName);
    holder.toggle.setCheckedNoAnim(entry.getRunning());

    holder.rowView.setOnClickListener(new ToggleRowClickListener(this, holder, entry));
    holder.toggle.setOncheckListener(new SwitchCheckListener(this, entry));

    return rowView;
  }

  private Comparator<ServiceEntry> nameComparator = new EntryNameComparator(this);
}
