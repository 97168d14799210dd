/*
 * Receives a drawable loaded in the background, together with the path it was requested by.
 */
package me.velnenia.sandbox.common;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	public void onDrawableLoaded(Drawable drawable, String path);
}
