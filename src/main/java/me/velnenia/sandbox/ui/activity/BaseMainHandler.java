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
	    // isExit is static, so clearing it affects every BaseMainActivity instance.
	    case 3:
		BaseMainActivity.isExit = false;
		break;
	}
	super.handleMessage(msg);
    }

}
