/*
 * Takes an icon that loaded asynchronously for a row of AppListAdapter and sets it on the image
 * view only while the view's tag still matches the requested key.
 */
package me.velnenia.sandbox.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import me.velnenia.sandbox.common.DrawableCallback;

class IconCallback implements DrawableCallback {
    final AppListAdapter outer;
    final ImageView imageView;

    IconCallback(AppListAdapter adapter, ImageView imageView) {
        this.outer = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String key) {
        // The view may have been recycled for another item meanwhile
        if (key.equals(this.imageView.getTag())) {
            this.imageView.setImageDrawable(drawable);
        }

    }
}
