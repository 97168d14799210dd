/*
 * Handles two messages on BaseAddAppActivity's thread: 10 delivers a loaded app list, and 11 is
 * posted by BaseAddAppLoadTask once its work is written.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import me.velnenia.sandbox.proxy.AppListPresenter;

class BaseAddAppHandler extends Handler {

    final BaseAddAppActivity activity;

    BaseAddAppHandler(BaseAddAppActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 10:
	    // The list is stored on the activity before onAppsLoaded, so both see the same list.
	    activity.apps = (List) msg.obj;
	    activity.onAppsLoaded(activity.apps);
	    break;
	case 11:
	    // onConfirm is skipped for a destroyed activity, but the mode 2 refresh still runs.
	    if (!activity.isDestroyed()) {
		activity.onConfirm();
	    }
	    if (activity.mode == 2) {
		new AppListPresenter(activity).refreshIfNeeded();
	    }
	    break;
	}
    }

}
