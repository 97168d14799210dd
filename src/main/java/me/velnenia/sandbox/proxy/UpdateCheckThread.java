/*
 * Runs a version check on its own thread and reports to UpdateHelper.handler by message code: 4
 * with the version details, 6 when up to date, 3 when no usable answer came, 5 on an exception.
 */
package me.velnenia.sandbox.proxy;

import android.os.Bundle;
import android.os.Message;

import me.velnenia.sandbox.proxy.util.PreferenceUtils;

class UpdateCheckThread extends Thread {

	final UpdateHelper updater;

	UpdateCheckThread(UpdateHelper updater) {
		this.updater = updater;
	}

	public void run() {
		try {
			if (updater.checkRemoteVersion(updater.context)) {
				Message msg = Message.obtain();
				Bundle data = new Bundle();
				data.putString("info", UpdateHelper.releaseNote);
				data.putString("size", UpdateHelper.fileSize);
				data.putString("version", UpdateHelper.latestVersion);
				data.putString("downurl", UpdateHelper.downloadUrl);
				msg.setData(data);
				msg.what = 4;
				updater.handler.sendMessage(msg);
			} else {
				updater.handler.sendEmptyMessage(updater.upToDate ? 6 : 3);
			}
			PreferenceUtils.markTodayCheckOne();
		} catch (Exception e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(5);
		}
		// Cleared on every path, so checkUpdate can start another check.
		updater.checking = false;
	}
}
