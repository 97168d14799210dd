/*
 * Turns UpdateCheckThread's message codes into UI: codes 3, 5 and 6 show a toast only when the
 * check is not silent, while code 4 always opens the update dialog, built from UpdateHelper's
 * static fields rather than the message bundle.
 */
package me.velnenia.sandbox.proxy;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import me.velnenia.sandbox.R;

class UpdateHandler extends Handler {

	final UpdateHelper updater;

	UpdateHandler(UpdateHelper updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		// After detach the context is null and every message is ignored.
		if (updater.context == null)
			return;
		try {
			if (msg.what == 3) { // check failed
				if (!updater.silent)
					Toast.makeText(updater.context, R.string.checkupdate_check_failed, Toast.LENGTH_SHORT).show();
			} else if (msg.what == 4) {
				// update info found
				updater.promptUpdate(UpdateHelper.latestVersion, UpdateHelper.fileSize, 
						UpdateHelper.releaseNote, UpdateHelper.downloadUrl);
			} else if (msg.what == 6) { // nothing newer
				if (!updater.silent)
					Toast.makeText(updater.context, R.string.checkupdate_latest, Toast.LENGTH_SHORT).show();
			} else if (msg.what == 5) {
				if (!updater.silent)
					Toast.makeText(updater.context, R.string.checkupdate_exception, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

}
