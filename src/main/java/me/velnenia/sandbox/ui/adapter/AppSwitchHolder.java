/*
 * Caches a switch row's child views so getView can rebind a recycled row without looking them up
 * again.
 */
package me.velnenia.sandbox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gc.materialdesign.views.Switch;

class AppSwitchHolder {
  TextView title;
  TextView subtitle;
  View rowView;
  Switch toggle;
  ImageView icon;
  final AppSwitchAdapter adapter;

  AppSwitchHolder(AppSwitchAdapter adapter) {
    this.adapter = adapter;
  }
}
