/*
 * Applies a loaded icon only when its key still matches the tag on the row's ImageView. A row
 * already rebound to another package ignores the earlier package's result.
 */
package me.velnenia.sandbox.ui.adapter;

import android.graphics.drawable.Drawable;

import me.velnenia.sandbox.common.DrawableCallback;

class IconLoadCallback implements DrawableCallback {
  final IconListAdapter adapter;
  final IconListHolder holder;

  IconLoadCallback(IconListAdapter adapter, IconListHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onDrawableLoaded(Drawable drawable, String key) {
    if (key.equals(holder.icon.getTag())) {
      holder.icon.setImageDrawable(drawable);
    }
  }
}
