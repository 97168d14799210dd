/*
 * Drives the interactive update flow. checkUpdate starts an UpdateCheckThread, which calls
 * checkRemoteVersion and keeps the result in static fields shared by all instances; the handler
 * then shows a toast or, through promptUpdate, a dialog whose accept button calls
 * installOrDownload. That either opens the market or enqueues a DownloadManager download whose id
 * is kept, and openDownloadedFile installs a finished download by its id. detach clears the
 * context, after which the handler drops queued messages.
 */
package me.velnenia.sandbox.proxy;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.gc.materialdesign.widgets.Dialog;

import java.io.File;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.common.ApkUtils;
import me.velnenia.sandbox.common.AppUtils;
import me.velnenia.sandbox.common.NumberParser;
import me.velnenia.sandbox.proxy.request.LicenseCheckRequest;
import me.velnenia.sandbox.proxy.util.LocaleUtils;
import me.velnenia.sandbox.proxy.util.PreferenceUtils;

public class UpdateHelper {

	Context context;
	
	/**
	 * Static, so every UpdateHelper instance sees the details of the most recent newer version
	 * found.
	 */
	static String latestVersion;
	static String downloadUrl;
	static String releaseNote;
	static String fileSize;
	
	/**
	 * Suppresses UpdateHandler's toasts; the update dialog is shown either way.
	 */
	boolean silent = true;
	/**
	 * True while an UpdateCheckThread runs; checkUpdate refuses to start a second one.
	 */
	boolean checking;
	/** Set when the last check got an answer that offers nothing newer. */
	boolean upToDate;

	private long downloadId = 0;

	/**
	 * The two-argument constructor replaces this, and UpdateHandler is then not used.
	 */
	Handler handler = new UpdateHandler(this);

	public UpdateHelper(Context ctx) {
		context = ctx;
	}

	public UpdateHelper(Context ctx, Handler updateHandler) {
		this(ctx);
		handler = updateHandler;
	}

	

	public static void openDownloadedFile(Context context, long fileId) {
		try {
			DownloadManager dm = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Query query = new DownloadManager.Query();
			query.setFilterById(fileId);
			Cursor cursor = dm.query(query);
			// An unknown id gives an empty cursor and nothing is installed.
			if (cursor.moveToFirst()) {
				String path = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
				// the column holds a URI, not a plain file path
				File file = new File(Uri.parse(path).getPath());
				ApkUtils.installApk(context, file);
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showUpdateDialog(String title, String text, String downloadUrl,
			String latestVersion) {
		// setup the dialog
		Dialog dialog = new Dialog(context, title, text);
		dialog.setOnAcceptButtonClickListener(new AcceptClickListener(this, dialog, downloadUrl, latestVersion));

		dialog.addCancelButton(context.getString(R.string.checkupdate_button_later), new CancelClickListener(this, dialog));
		dialog.show();
		dialog.getButtonAccept().setText(context.getString(R.string.checkupdate_button_update));
	}

	boolean checkRemoteVersion(Context context) {
		boolean ret = false;
		upToDate = false;
		LicenseCheckRequest apiClient = new LicenseCheckRequest();
		// This check passes "2" to the request, while the scheduled check in UpdateCheckTask
		// passes null.
		String result = apiClient.check("2");
		UpdateInfo info = UpdateManager.parseUpdateInfo(result);
		// An unparsable reply leaves both ret and upToDate false, which UpdateCheckThread reports
		// as code 3.
		if (info != null) {
			String currentVersion = AppUtils.getVersionName(context);
			if (isNewerVersion(currentVersion, info.version)) {
				downloadUrl = info.url;
				releaseNote = info.intro;
				fileSize = info.size;
				latestVersion = info.version;
				PreferenceUtils.setWebVersion(latestVersion);
				ret = true;
			} else {
				upToDate = true;
				PreferenceUtils.setWebVersion("");
			}
		}
		return ret;
	}

	/**
	 * Returns false when current contains "test" after its first character (for example "1.2test")
	 * or when both strings match ignoring case; otherwise it compares the two
	 * NumberParser.parseVersion values.
	 */
	public static boolean isNewerVersion(String current, String latest) {
		boolean ret = false;
		if (current.indexOf("test") > 0)
			ret = false;
		else if (current.equalsIgnoreCase(latest))
			ret = false;
		else
			ret = NumberParser.parseVersion(latest) > NumberParser
					.parseVersion(current);
		return ret;
	}

	final void installOrDownload(String url, String version) {
		// Google builds go to the market when it can be opened; other builds never do under a
		// Chinese locale and otherwise use the same market test.
		boolean isGoogle = ApkUtils.isGoogleVersion(context);
		boolean openMarket = false;
		if (isGoogle) {
			openMarket = ApkUtils.canOpenMarket(context);
		} else {
			boolean isLocaleChinese = LocaleUtils.isChineseLocale(PreferenceUtils
					.getLanguage());
			if (isLocaleChinese)
				openMarket = false;
			else
				openMarket = ApkUtils.canOpenMarket(context);
		}
		if (openMarket) {
			ApkUtils.openMarket(context);
		} else {
			downloadUpdate(context, url, version);
		}
	}

	final void promptUpdate(String version, String size, String info,
			String url) {
		Resources res = context.getResources();
		String title = res.getString(R.string.checkupdate_title);
		String content = res.getString(R.string.checkupdate_version_detail)
				+ version + "\n" + res.getString(R.string.checkupdate_size)
				+ size + "\n"
				+ res.getString(R.string.checkupdate_update_detail) + "\n"
				+ info;
		showUpdateDialog(title, content, url, version);
	}

	public void detach() {
		context = null;
	}

	public void downloadUpdate(Context context, String url, String version) {

		DownloadManager downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// Only URLs starting with "http", which includes https, are enqueued; any other URL is
		// ignored.
		if (url.startsWith("http")) {
			try {
				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.setTitle(context.getString(R.string.app_name)
						+ context.getString(R.string.checkupdate_downloading));
				request.setVisibleInDownloadsUi(true);
				// The description uses the static latestVersion, while the file name embeds the
				// version argument.
				request.setDescription(latestVersion);
				request.setDestinationInExternalPublicDir(
						Environment.DIRECTORY_DOWNLOADS, "VendorApp_"
								+ version + ".apk");
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				downloadId = downloadManager.enqueue(request);
				MyApp.getInstance().setDownloadId(downloadId);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void checkUpdate(boolean silent) {
		// A silent check runs at most once per day, as recorded by UpdateCheckThread; a non-silent
		// one is refused only while another check is running.
		if ((silent && PreferenceUtils.isTodayCheckOne()) || checking)
			return;
		checking = true;
		this.silent = silent;
		new UpdateCheckThread(this).start();
	}

	public boolean hasNewerVersion() {
		boolean ret = false;
		// Answers true at most once per day: the daily flag is set before the stored web version
		// is compared with the local version, so any later call that day returns false.
		if (context != null && !PreferenceUtils.isTodayCheckTwo()) {
			PreferenceUtils.markTodayCheckTwo();
			String remote = PreferenceUtils.getWebVersion();
			String local = AppUtils.getVersion(context);
			ret = NumberParser.parseVersion(remote) > NumberParser
					.parseVersion(local);
		}
		return ret;
	}

}
