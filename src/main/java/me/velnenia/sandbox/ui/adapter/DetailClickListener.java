/*
 * Forwards a detail-row tap to the adapter's SelectionListener as the row's type and count. For
 * example, an alert row with 4 warnings sends (2, 4).
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;

class DetailClickListener implements View.OnClickListener
{
  final DetailAdapter adapter;
  final DetailItem item;

  DetailClickListener(DetailAdapter adapter, DetailItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    adapter.listener.onRangeSelected(item.type, item.count);
  }
}
