/*
 * Hands a finished drawable and its request path to the load task's callback; it runs on the
 * thread of the Handler it is posted to.
 */
package me.velnenia.sandbox.common;

import android.graphics.drawable.Drawable;

class DeliverTask implements Runnable {
	final LoadTask task;
	final Drawable drawable;

	DeliverTask(LoadTask task, Drawable drawable) {
		this.task = task;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		task.callback.onDrawableLoaded(drawable, task.path);
	}
}
