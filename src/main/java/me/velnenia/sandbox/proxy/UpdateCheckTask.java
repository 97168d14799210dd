/*
 * Runs one scheduled server check off the main thread, sorts the reply into a result string, then
 * on the main thread acts on that result and books the next alarm. The task reads and writes
 * UpdateManager's updateInfo and uses its shared static apiClient, so it expects a manager built
 * through getInstance.
 */
package me.velnenia.sandbox.proxy;

import android.app.AlarmManager;
import android.os.AsyncTask;
import android.util.Log;

import me.velnenia.sandbox.common.AppUtils;
import me.velnenia.sandbox.proxy.util.PreferenceUtils;

class UpdateCheckTask extends AsyncTask<Void, Integer, String> {

	final UpdateManager manager;

	UpdateCheckTask(UpdateManager mgr) {
		manager = mgr;
	}

	private void saveCheckTime() {
		PreferenceUtils.setCheckTime(System.currentTimeMillis());
		PreferenceUtils.clearFirstRun();
	}

	@Override
	protected String doInBackground(Void... params) {
		// A skipped check still reports ok, so onPostExecute refreshes the stored check time and
		// reschedules.
		if (!manager.isCheckDue())
			return "check_result_ok";
		UpdateManager.checkTitlebarNotice(manager.context);
		String result = UpdateManager.apiClient.check(null);
		String type = manager.getUpdateType(result);
		Log.e("demo3-update", "type:" + type);
		if ("update".equalsIgnoreCase(type)) {
			manager.updateInfo = UpdateManager.parseUpdateInfo(result);
			if (manager.updateInfo != null) {
				// Only a strictly newer version yields an update; otherwise the stored new version
				// is cleared and the result falls through to ok.
				if (UpdateHelper.isNewerVersion(
						AppUtils.getVersionName(manager.context),
						manager.updateInfo.version)) {
					PreferenceUtils.setNewVersion(result);
					return "check_result_update";
				} else {
					PreferenceUtils.setNewVersion("");
				}
			} else {
				Log.e("demo3-update", "info null");
				return "check_result_fail";
			}
		} else if ("download".equalsIgnoreCase(type)) {
			return "check_result_download";
		} else if ("download_backstage".equalsIgnoreCase(type)) {
			return "check_result_download_backstage";
		}
		return "check_result_ok";
	}

	@Override
	protected void onPostExecute(String result) {
		Log.d("demo3", "result:" + result);
		// 21600000 ms is six hours; only a failed parse shortens this to one hour, and that path
		// does not save the check time.
		long checkAfter = System.currentTimeMillis()
				+ 21600000L;
		if ("check_result_update".equals(result)) {
			manager.notifyUpdate();
			saveCheckTime();
		} else if ("check_result_download".equals(result)) {
			manager.notifyDownloadAvailable();
			saveCheckTime();
		} else if ("check_result_download_backstage".equals(result)) {
			manager.downloadInBackground();
			saveCheckTime();
		} else if ("check_result_ok".equals(result)) {
			saveCheckTime();
		} else if ("check_result_fail".equals(result)) {
			checkAfter = System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR;
		}
		UpdateManager.scheduleUpdateCheck(manager.context, checkAfter);
		super.onPostExecute(result);
	}

}
