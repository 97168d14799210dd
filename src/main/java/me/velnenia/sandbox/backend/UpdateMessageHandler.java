/*
 * Handler that turns message code 1 from InstallThread into an EmptyEvent posted on the app's bus.
 */
package me.velnenia.sandbox.backend;

import android.os.Handler;
import android.os.Message;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.events.EmptyEvent;

class UpdateMessageHandler extends Handler {
	final InstallUninstallBroadReceiver receiver;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Other codes fall through the switch and are ignored.
			case 1:
				MyApp.bus.post(new EmptyEvent());
				break;
		}
	}

	UpdateMessageHandler(InstallUninstallBroadReceiver receiver) {
		this.receiver = receiver;
	}
}
