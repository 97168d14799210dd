/*
 * Resets the static BaseMainActivity.isExit flag when HANDLER_EXIT arrives; other messages get
 * only the default Handler handling.
 */
package me.velnenia.sandbox.ui.activity;

import android.os.Handler;
import android.os.Message;

class BaseMainHandler extends Handler {

    final BaseMainActivity owner;

    BaseMainHandler(BaseMainActivity instance) {
        owner = instance;
    }

    @Override
    public void handleMessage(Message msg) {

	switch (msg.what) {
	    case BaseMainActivity.HANDLER_EXIT:
		// isExit is static, so this reset is seen by every BaseMainActivity.
		BaseMainActivity.isExit = false;
		break;
	}
	super.handleMessage(msg);
    }

}
