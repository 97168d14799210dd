/*
 * Caches one icon row's root, icon and name views so recycled rows skip findViewById.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class IconListHolder {
  View rowView;
  TextView title;
  ImageView icon;
  final IconListAdapter adapter;

  IconListHolder(IconListAdapter adapter) {
    this.adapter = adapter;
  }
}
