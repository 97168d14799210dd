/*
 * Accept-button handler for the update dialog: it closes the dialog first, then hands the stored
 * URL and version to UpdateHelper.installOrDownload, which chooses between the market and a direct
 * download.
 */
package me.velnenia.sandbox.proxy;

import android.view.View;

import com.gc.materialdesign.widgets.Dialog;

class AcceptClickListener implements View.OnClickListener {
	final UpdateHelper updater;
	final Dialog dialog;
	final String downloadUrl;
	final String version;

	AcceptClickListener(UpdateHelper updater, Dialog dialog,
			String downloadUrl, String version) {
		this.updater = updater;
		this.dialog = dialog;
		this.downloadUrl = downloadUrl;
		this.version = version;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		updater.installOrDownload(downloadUrl, version);
	}

}
