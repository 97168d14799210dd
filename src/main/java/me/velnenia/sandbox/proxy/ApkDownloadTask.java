/*
 * Downloads one file off the main thread through UpdateManager.downloadFile, then, back on the
 * main thread, posts a notification for the saved path through
 * UpdateManager.startBackstageDownload.
 */
package me.velnenia.sandbox.proxy;

import android.os.AsyncTask;
import android.util.Log;

class ApkDownloadTask extends AsyncTask<Void, Integer, String> {

	String downloadUrl;
	String targetDir;
	final UpdateManager manager;

	public ApkDownloadTask(UpdateManager mgr, String url, String dir) {
		manager = mgr;
		downloadUrl = url;
		targetDir = dir;
	}

	@Override
	protected String doInBackground(Void... params) {
		return UpdateManager.downloadFile(downloadUrl, targetDir);

	}

	@Override
	protected void onPostExecute(String result) {
		Log.e("demo3", "hahaha:" + result);
		// A null path means the download failed, so no notification is shown.
		if (result != null) {
			UpdateManager.startBackstageDownload(manager.context, result);
		}
		super.onPostExecute(result);
	}

}
