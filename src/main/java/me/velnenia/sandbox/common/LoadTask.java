/*
 * Loads one path on a pool thread for IconLoader, stores the drawable in the shared cache and
 * posts a DeliverTask to the loader's Handler. A null result or any exception ends the task
 * without calling back.
 */
package me.velnenia.sandbox.common;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

class LoadTask implements Runnable {
	final IconLoader loader;
	final String path;
	final DrawableCallback callback;

	LoadTask(IconLoader loader, String path,
			DrawableCallback callback) {
		this.loader = loader;
		this.path = path;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			Drawable drawable = loader.loadDrawable(path);
			if (drawable != null) {
				loader.cache.put(path, new SoftReference<Drawable>(drawable));
				loader.handler.post(new DeliverTask(LoadTask.this, drawable));
			}
		} catch (Exception e) {}
	}
}
