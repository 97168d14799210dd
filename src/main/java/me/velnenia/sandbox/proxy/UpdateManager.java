/*
 * Handles the scheduled update path as a single shared instance. startUpdateCheck runs an
 * UpdateCheckTask, which classifies the server reply with the static apiClient, getUpdateType and
 * parseUpdateInfo, then calls notifyUpdate, notifyDownloadAvailable or downloadInBackground and
 * reschedules itself through scheduleUpdateCheck. Notifications go through showNotification; its
 * stored notified flag, together with shouldNotifyToday, limits them to one per day within daytime
 * hours. Static helpers cover raw downloads, DownloadManager downloads and APK installation.
 */
package me.velnenia.sandbox.proxy;

import android.app.AlarmManager;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.proxy.request.LicenseCheckRequest;
import me.velnenia.sandbox.proxy.util.PreferenceUtils;
import me.velnenia.sandbox.ui.activity.SplashActivity;

import org.json.JSONObject;

/**
 * 
 * 更新管理类，主要包含以下功能。
 * <ul>
 * <li>查询当前版本是否需要更新</li>
 * <li>后台下载新版本安装包</li>
 * <li>根据设置，更新之前是否需要提示用户</li>
 * </ul>
 * 
 * 
 */

public class UpdateManager {
	/**
	 * Kept from the first getInstance call only.
	 */
	Context context;

	UpdateInfo updateInfo;

	/**
	 * Static and shared with UpdateCheckTask; created by the private constructor.
	 */
	static LicenseCheckRequest apiClient;

	private static UpdateManager instance;

	private UpdateManager(Context context) {
		this.context = context;
		apiClient = new LicenseCheckRequest();
	}

	public static String downloadFile(String urlStr, String dirStr) {

		Log.e("demo3", "urlStr:" + urlStr);
		Log.e("demo3", "dirStr:" + dirStr);
		String result;

		// The name is everything after the last slash, so ".../files/app.apk" is saved as app.apk;
		// a URL with no slash is used whole.
		int lastSlash = urlStr.lastIndexOf("/");
		String fileName = urlStr.substring(lastSlash + 1);
		File tempFile = new File(dirStr, fileName);
		// An older file of that name is removed before writing.
		if (tempFile.exists()) {
			tempFile.delete();
		}
		try {

			URL url = new URL(urlStr);
			URLConnection con = url.openConnection();
			InputStream is = con.getInputStream();
			byte[] bs = new byte[1024];
			int len;

			FileOutputStream os = new FileOutputStream(tempFile);
			// 开始读取
			while ((len = is.read(bs)) != -1) {
				os.write(bs, 0, len);
			}
			// 完毕，关闭所有链接
			os.close();
			is.close();
			// Returns the absolute path on success and null on any exception, and ApkDownloadTask
			// uses the null to skip its notification.
			result = tempFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("demo3", e.getMessage());
			result = null;
		}
		return result;
	}

	public static UpdateManager getInstance(Context context) {
		// Later calls ignore their context argument and reset the shared apiClient instead.
		if (instance == null) {
			instance = new UpdateManager(context);
		} else {
			apiClient.reset();
		}
		return instance;
	}

	public static UpdateInfo parseUpdateInfo(String jsonResult) {
		UpdateInfo info = null;
		if (!TextUtils.isEmpty(jsonResult)) {
			try {
				JSONObject response = new JSONObject(jsonResult);
				// A reply without a "msg" object leaves obj null; the resulting exception is
				// caught and null is returned, just as for empty or malformed JSON. Missing fields
				// default to empty strings.
				JSONObject obj = response.optJSONObject("msg");
				UpdateInfo parsed = new UpdateInfo();
				parsed.id = obj.optString("id", "");
				parsed.name = obj.optString("name", "");
				parsed.url = obj.optString("url", "");
				parsed.version = obj.optString("version", "");
				parsed.size = obj.optString("size", "");
				parsed.addTime = obj.optString("addTime", "");
				parsed.intro = obj.optString("intro", "");
				info = parsed;
			} catch (Exception e) {
			}
		}
		return info;
	}

	public static void scheduleUpdateCheck(Context context, long time) {
		AlarmManager alarmMan = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, UpdateHelperReceiver.class);
		intent.setAction("com.ralralia.clean.UPDATE_CHECK");
		// Every call uses the same action and request code, so a new alarm replaces the pending
		// one instead of adding another.
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, 0);
		// RTC_WAKEUP takes wall-clock milliseconds and wakes the device to deliver the broadcast.
		alarmMan.set(AlarmManager.RTC_WAKEUP, time, pi);
	}

	public static void startBackstageDownload(Context context, String path) {
		Intent i = new Intent(context, UpdateHelperReceiver.class);
		i.setAction("com.ralralia.clean.BACKSTAGE_DOWNLOAD");
		i.putExtra("path", path);
		// The millisecond time cut to an int gives a request code and notification id that differ
		// between calls, so FLAG_UPDATE_CURRENT does not overwrite an earlier notification's path
		// extra.
		int notifyId = (int) System.currentTimeMillis();
		PendingIntent pi = PendingIntent.getBroadcast(context, notifyId, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		showNotification(context,
				"ACTION_BACKSTAGE_DOWNLOAD",
				"ACTION_BACKSTAGE_DOWNLOAD", pi, notifyId);
	}

	private static void showNotification(Context context, String title,
			String text, PendingIntent pi, int notifyId) {
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		// BigTextStyle is applied only from Jelly Bean on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
		builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
				R.drawable.update_notify_icon)).setTicker(title).setContentTitle(title).setContentText(text)
				.setSmallIcon(R.drawable.update_notify_icon).setDefaults(NotificationCompat.DEFAULT_ALL).setPriority(NotificationCompat.PRIORITY_MAX)
				.setWhen(System.currentTimeMillis()).setContentIntent(pi).setAutoCancel(true);
		Notification notification = builder.build();
		// Dismissing the notification sends a broadcast with this action.
		Intent deleteIntent = new Intent("com.ralralia.clean.UPDATE_DELETE");

		notification.deleteIntent = PendingIntent.getBroadcast(context, 0,
				deleteIntent, 0);
		nm.notify(notifyId, notification);
		// While this flag stays set, shouldNotifyToday returns false and no further update
		// notification is shown.
		PreferenceUtils.setNotified(true);
		PreferenceUtils.setNotifyId(notifyId);
	}

	public static void enqueueDownload(Context context, String url,
			String title, String description) {
		DownloadManager downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// Only URLs starting with "http" are enqueued, and the saved name is the last path
		// segment.
		if (url.startsWith("http")) {
			try {
				String[] parts = url.split("/");
				String fileName = "Update_Tmp";
				if (parts.length >= 0)
					fileName = parts[parts.length - 1];

				DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
				request.setTitle(title);
				request.setVisibleInDownloadsUi(true);
				request.setDescription(description);
				request.setDestinationInExternalPublicDir(
						Environment.DIRECTORY_DOWNLOADS, fileName);
				request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				long downloadId = downloadManager.enqueue(request);
				MyApp.getInstance().setDownloadId(downloadId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	String getUpdateType(String jsonResult) {
		String ret = null;
		if (!TextUtils.isEmpty(jsonResult)) {
			try {
				JSONObject response = new JSONObject(jsonResult);
				// The type is returned only when status is "1", and a missing status counts as
				// "0". Empty or malformed input returns null, which UpdateCheckTask treats as ok.
				String status = response.optString("status", "0");
				if ("1".equalsIgnoreCase(status)) {
					ret = response.optString("type", "");
				}
			} catch (Exception e) {
			}
		}
		return ret;
	}

	public static void checkTitlebarNotice(Context context) {

		try {
			// Runs only while the "titlebar" first-launch value is 0; once notifications are
			// switched on it stores 1, so later calls skip this block.
			if (PreferenceUtils.getFirstLaunch("titlebar") == 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				long noticeStart = sdf.parse("2015-05-01").getTime();
				if (noticeStart > 0) {
					long elapsed = System.currentTimeMillis() - noticeStart;
					if (elapsed > 0) {
						// Notifications are switched on and announced with an ACTION_NOTIFY
						// broadcast only when they were off.
						if (!PreferenceUtils.isNotifyEnabled()) {
							PreferenceUtils.setNotifyStatus(true);
							PreferenceUtils.setIsFirst("titlebar", 1);
							context.sendBroadcast(new Intent(
									"ACTION_NOTIFY"));
						}

					}
				} else {
					// When the parsed start time is not above zero, the current time is recorded
					// instead.
					PreferenceUtils.setTitleTime(System.currentTimeMillis());
				}
			}

		} catch (Exception e) {
		}
	}

	public static void installApk(Context context, String apkPath) {
		Uri uri = Uri.fromFile(new File(apkPath));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required when an activity is started from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent
				.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	final void notifyUpdate() {

		if (shouldNotifyToday()) {
			String title = context.getString(R.string.title_notify_update);
			String text = context.getString(R.string.update_notify_text);
			Intent i = new Intent(context, SplashActivity.class);
			// SplashActivity receives these extras when the notification is tapped.
			i.putExtra("isManual", true);
			i.putExtra("result", "update");
			int notifyId = (int) System.currentTimeMillis();
			PendingIntent pi = PendingIntent.getActivity(context, notifyId, i,
					PendingIntent.FLAG_UPDATE_CURRENT);
			showNotification(context, title, text, pi, notifyId);
		}
	}

	final boolean isCheckDue() {
		// 18000000 ms is five hours, so UpdateCheckTask skips the server whenever the last
		// recorded check is more recent than that.
		return System.currentTimeMillis() - PreferenceUtils.getCheckTime() > 18000000L;
	}

	final void downloadInBackground() {
		// Ignores updateInfo and always fetches this fixed URL into the public Downloads
		// directory.
		String downloadUrl = "https://www.vendor.example/downloadfiles/app_306100_googlea.apk";
		File file = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		ApkDownloadTask downloadTask = new ApkDownloadTask(
				this, downloadUrl, file.getAbsolutePath());
		downloadTask.execute();
	}

	final void notifyDownloadAvailable() {
		if (shouldNotifyToday()) {
			String title = context.getString(R.string.title_notify_update);
			String text = context.getString(R.string.update_notify_text);
			String url = "https://www.vendor.example/downloadfiles/app_306100_googlea.apk";
			// A tap sends the URL, title and text to UpdateHelperReceiver with the UPDATE_DOWNLOAD
			// action.
			Intent i = new Intent(context, UpdateHelperReceiver.class);
			i.setAction("com.ralralia.clean.UPDATE_DOWNLOAD");
			i.putExtra("url", url);
			i.putExtra("title", context.getString(R.string.app_name));
			i.putExtra("text", text);
			int notifyId = (int) System.currentTimeMillis();
			PendingIntent pi = PendingIntent.getBroadcast(context, notifyId, i,
					PendingIntent.FLAG_UPDATE_CURRENT);
			showNotification(context, title, text, pi, notifyId);
		}
	}

	private boolean shouldNotifyToday() {
		boolean ret = false;
		if (!PreferenceUtils.isNotified()) {
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int day = calendar.get(Calendar.DAY_OF_YEAR);
			int lastday = PreferenceUtils.getNotifyDate();
			// True only on a new day of the year and during hours 9 to 20. For example, at 08:59
			// the hour is 8 and nothing is shown, while at 09:00 the check passes. The day is
			// stored only when a notification will follow.
			ret = lastday != day;
			ret = ret && (hour > 8 && hour < 21);
			if (ret)
				PreferenceUtils.setNotifyDate(day);
		}
		return ret;
	}

	public void startUpdateCheck() {

		new UpdateCheckTask(this).execute();
		// Runs right after the task starts, without waiting for it to finish.
		CleanReminder.getInstance().runChecks();
	}
}
