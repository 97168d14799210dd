/*
 * Background thread that updates both app managers after a package change. An install syncs the
 * package's flag and, when that yields app info, updates the stored id and label. A removal marks
 * the package uninstalled and removed. Afterwards the thread signals the receiver's handler.
 */
package me.velnenia.sandbox.backend;

import android.os.Message;

import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.service.AppManager;
import me.velnenia.sandbox.service.AppManager2;

class InstallThread extends Thread {
	final InstallUninstallBroadReceiver receiver;
	private final String packageName;
	private final boolean install;

	@Override
	public void run() {
		try {
			if (this.install) {
				AppInfo appInfo = AppManager2
						.getInstance().syncAppFlag(
								this.packageName);
				if (appInfo != null) {
					AppManager.getInstance().updateApp(
							appInfo.getPackageName(),
							appInfo.getAppId(),
							appInfo.getLabel());
				}
			} else {
				AppManager.getInstance().markUninstalled(
						this.packageName);
				AppManager2.getInstance().markAppRemoved(
						this.packageName);
			}
			// what = 1 is the only code UpdateMessageHandler acts on, so the bus gets an
			// EmptyEvent. An exception in any step above skips this message.
			Message message = new Message();
			message.what = 1;
			this.receiver.handler.sendMessage(message);
		} catch (Exception e) {
		}
		super.run();
	}

	InstallThread(
			InstallUninstallBroadReceiver receiver,
			String packageName, boolean install) {
		this.receiver = receiver;
		this.packageName = packageName;
		this.install = install;
	}
}
