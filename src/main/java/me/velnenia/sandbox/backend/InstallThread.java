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
			// Install syncs the app flag and updates AppManager only when a record comes back;
			// uninstall marks the package in both managers.
			if (this.install) {
				AppInfo localAppInfo = AppManager2
						.getInstance().syncAppFlag(
								this.packageName);
				if (localAppInfo != null) {
					AppManager.getInstance().updateApp(
							localAppInfo.getPackageName(),
							Integer.valueOf(localAppInfo.getAppId()),
							localAppInfo.getLabel());
				}
			} else {
				AppManager.getInstance().markUninstalled(
						this.packageName);
				AppManager2.getInstance().markAppRemoved(
						this.packageName);
			}
			// UpdateMessageHandler turns what 1 into an EmptyEvent; nothing is sent if either
			// manager call throws.
			Message localMessage = new Message();
			localMessage.what = 1;
			this.receiver.handler.sendMessage(localMessage);
		} catch (Exception localException) {
			localException.getMessage();
		}
		super.run();
	}

	InstallThread(
			InstallUninstallBroadReceiver paramInstallUninstallBroadReceiver,
			String paramString, boolean paramBoolean) {
		this.receiver = paramInstallUninstallBroadReceiver;
		this.packageName = paramString;
		this.install = paramBoolean;
	}
}
