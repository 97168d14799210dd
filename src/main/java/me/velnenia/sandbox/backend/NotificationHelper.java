/*
 * Keeps one ongoing notification, posted under id 3, whose text comes from app permission events
 * or StatusEvent codes. Its icon row shows the most recently reported apps. Each event handler
 * records the app id in recentIds and builds a message. showNotification then rebuilds the whole
 * layout from recentIds and the appId-to-AppInfo map, and postNotification sends it. The map is
 * loaded lazily from the user app list and is reloaded when a recent id has no entry.
 */
package me.velnenia.sandbox.backend;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.velnenia.sandbox.ActivityTracker;
import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.db.PreferenceHelper;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.model.PermissionItem;
import me.velnenia.sandbox.service.AppInfoLoader;
import me.velnenia.sandbox.service.PermissionUtil;
import me.velnenia.sandbox.ui.activity.SplashActivity;
import me.velnenia.sandbox.util.BitmapUtil;
import me.velnenia.sandbox.common.IconLoader;

public class NotificationHelper {
	private static NotificationHelper instance;
	/**
	 * Last built notification; postNotification does nothing until showNotification has set it.
	 */
	private Notification notification;
	private NotificationCompat.Builder builder;
	private long lastToastTime = 0;
	/**
	 * App ids, most recent first; addRecentId keeps this at no more than 12 entries.
	 */
	private List<Integer> recentIds = new ArrayList<Integer>();
	/**
	 * The ten icon slots of the layout, filled in this order by showNotification.
	 */
	private List<Integer> iconIds = new ArrayList<Integer>();
	private List<String> labels;
	private HashMap<Integer, AppInfo> appMap;
	private List<AppInfo> appList;
	Resources resources;

	private NotificationHelper() {
		iconIds.add(R.id.imageView1);
		iconIds.add(R.id.imageView2);
		iconIds.add(R.id.imageView3);
		iconIds.add(R.id.imageView4);
		iconIds.add(R.id.imageView5);
		iconIds.add(R.id.imageView6);
		iconIds.add(R.id.imageView7);
		iconIds.add(R.id.imageView8);
		iconIds.add(R.id.imageView9);
		iconIds.add(R.id.imageView10);

		labels = new ArrayList<String>();
		labels.add("");
		labels.add("");
		labels.add("");

		appMap = new HashMap<Integer, AppInfo>();
		appList = new ArrayList<AppInfo>();
		resources = MyApp.getContext().getResources();
	}

	/**
	 * Lazily creates the single instance on first call; the constructor needs MyApp's context to
	 * be available.
	 */
	public static NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}

	/**
	 * If there is no known app label, the default notice is used. With an alias, only a blocked
	 * permission that the lookup knows produces a message naming the app and permission; otherwise
	 * nothing is shown. Without an alias, the block-all or allow-all text is used.
	 */
	private void buildAppNotification(int appID, String permissionAlias,
			boolean blocked, boolean blockedAll) {
		String message = "";

		Resources res = MyApp.getContext().getResources();
		AppInfo appInfo = getAppMap().get(appID);
		String app;
		if (appInfo != null) {
			app = appInfo.getLabel();
		} else
			app = "";
		if (!TextUtils.isEmpty(app)) {
			if (!TextUtils.isEmpty(permissionAlias)) {
				PermissionItem item = PermissionUtil
						.findPermissionByAlias(permissionAlias);
				if (item != null) {
					String label = MyApp.getContext().getString(item.getLabelRes());
					if (blocked) {
						message = MyApp.getContext().getString(R.string.block_message,
								res.getString(R.string.app_name), app, label);
					} else {
						return;
					}
				} else {
					// Nor does an alias the lookup does not know.
					return;
				}
			} else {
				if (blocked) {
					message = MyApp.getContext().getString(R.string.block_all_message,
							res.getString(R.string.app_name), app);
				} else {
					message = MyApp.getContext().getString(R.string.allow_all_message,
							res.getString(R.string.app_name), app);
				}
			}
		} else {
			message = res.getString(R.string.notice_default_msg);
		}

		showNotification(message, false);
	}

	private void setIconBitmap(RemoteViews views, int iconId, Bitmap bitmap) {
		views.setViewVisibility(iconId, View.VISIBLE);
		views.setImageViewBitmap(iconId, bitmap);
	}

	/**
	 * Builds a new builder and layout on every call, so icons and text match the current
	 * recentIds. The result replaces the notification already posted under id 3.
	 */
	private void showNotification(String text, boolean blockedAll) {
		Log.e("tooken-notify", text);
		Context context = MyApp.getContext();
		HashMap<Integer, AppInfo> appMap = getAppMap();
		builder = new NotificationCompat.Builder(context);

		Intent intent = new Intent(context, SplashActivity.class);
		intent.putExtra("isManual", true);

		int style = R.layout.notification_big;

		// 装载显示通知栏的布局文件
		RemoteViews views = new RemoteViews(context.getPackageName(), style);
		views.setImageViewResource(R.id.js_image, R.drawable.js_logo_small);

		// Every slot is hidden first so that only the slots filled below are shown.
		for (Integer id : iconIds) {
			views.setViewVisibility(id, View.GONE);
		}
		int j = 0;

		// j counts filled slots separately from i because ids with no AppInfo are skipped without
		// using a slot. For example, recentIds [7, 9, 4] with 9 unknown fills slots 1 and 2 with
		// apps 7 and 4.
		for (int i = 0; i < recentIds.size(); i++) {
			int iconId = iconIds.get(j);
			AppInfo log = appMap.get(recentIds.get(i));
			if (log != null) {
				String key = "pkg:" + log.getPackageName();
				setIconBitmap(views, iconId,
						BitmapUtil.toIconBitmap(IconLoader.getInstance().getDrawableSync(key)));
				j += 1;
				if (j >= 10)
					break;
			}
		}
		if (recentIds == null || recentIds.size() == 0) {
			views.setViewVisibility(R.id.imageView_container, View.GONE);// 隐藏下面的图标
		} else {
			views.setViewVisibility(R.id.imageView_container, View.VISIBLE);
		}

		PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);// 进入activity

		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(R.drawable.js_logo_small);
		builder.setOngoing(true);
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
		builder.setTicker(text);
		builder.setContentText(text);

		// On Lollipop and later, the text is also toasted at the top of the screen at most once
		// per 5000 ms, and the small icon is swapped.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastToastTime > 5000) {
				lastToastTime = currentTime;
				Toast msg = Toast.makeText(context, text, Toast.LENGTH_SHORT);
				msg.setGravity(Gravity.TOP,
						0, 0);
				msg.show();
			}
			builder.setSmallIcon(R.drawable.js_small_noicon);
		}
		views.setTextViewText(R.id.notice_prompt, text);
		builder.setContent(views);

		Bitmap largeIconBitmap = BitmapFactory.decodeResource(
				context.getResources(),
				R.drawable.js_logo_small);

		builder.setLargeIcon(largeIconBitmap);
		notification = builder.build();
		postNotification();
	}

	/**
	 * Appends to appList without clearing it, so getAppMap calls it only when the list is empty or
	 * just cleared. appMap is rebuilt, and a later duplicate appId overwrites an earlier one.
	 */
	private void loadApps() {
		appList.addAll(AppInfoLoader.listUserApps(false));
		appMap.clear();
		for (AppInfo appInfo : appList) {
			appMap.put(appInfo.getAppId(), appInfo);
		}
	}

	/**
	 * Moves id to the front. Entries past index 10 are dropped and an earlier copy of id is
	 * removed. For example, with 12 entries and id at index 5, index 11 and index 5 are removed
	 * and id is inserted first, leaving 11.
	 */
	public NotificationHelper addRecentId(int id) {
		for (int i = recentIds.size() - 1; i >= 0; i--) {
			if (i > 10) {
				recentIds.remove(i);
			} else if (recentIds.get(i) == id) {
				recentIds.remove(i);
				break;
			}
		}
		recentIds.add(0, id);

		return this;
	}

	/**
	 * Registers with ActivityTracker and immediately shows the started notice. unregister only
	 * removes the registration and leaves the notification in place.
	 */
	public void register() {
		ActivityTracker.getInstance().register(this);

		showNotification(MyApp.getContext().getResources()
				.getString(R.string.proxy_is_started), false);
	}

	public void unregister() {
		ActivityTracker.getInstance().unregister(this);
	}

	/**
	 * Loads the map when appList is empty. Otherwise it reloads everything once if any recent id
	 * has no entry. Returns the live map, not a copy.
	 */
	public HashMap<Integer, AppInfo> getAppMap() {
		if (!appList.isEmpty()) {
			for (int i = 0; i < recentIds.size(); i++) {
				int appId = recentIds.get(i);
				AppInfo appInfo = appMap.get(appId);
				if (appInfo == null) {
					appList.clear();
					loadApps();
					break;
				}
			}
		} else {
			loadApps();
		}
		return appMap;
	}

	public NotificationHelper clearRecentIds() {
		recentIds.clear();
		return this;
	}

	/**
	 * Replaces the flags with either auto-cancel or no-clear, following the user preference.
	 * Attaches a delete broadcast for action_notification_clear, then posts under id 3 so each
	 * call replaces the previous notification.
	 */
	public void postNotification() {
		if (notification != null) {
			Context context = MyApp.getContext();
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			if (PreferenceHelper.isNoticeAutoCancel()) {
				notification.flags = Notification.FLAG_AUTO_CANCEL;
			} else {
				notification.flags = Notification.FLAG_NO_CLEAR;
				builder.setAutoCancel(false);
			}
			Intent intent = new Intent("action_notification_clear");
			notification.deleteIntent = PendingIntent.getBroadcast(context, 3,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			nm.notify(3, notification);
		}
	}

	/**
	 * The app is moved to the front of the icon row before the notification is built, so its icon
	 * appears first.
	 */
	@Subscribe
	public void onAppLogStart(AppLogStartEvent event) {
		int appId = event.getAppId();
		String permissionAlias = event.getPermissionAlias();
		boolean blocked = event.isBlocked();
		addRecentId(appId);
		buildAppNotification(appId, permissionAlias, blocked,
				event.isBlockedAll());
	}

	/**
	 * Codes 1 to 5 each select one status string; any other value leaves the notification
	 * unchanged.
	 */
	@Subscribe
	public void onRootStatus(StatusEvent event) {
		Resources res = MyApp.getContext().getResources();
		if (event.getValue() == 3) {
			showNotification(res.getString(R.string.notice_default_msg),
					false);
		} else if (event.getValue() == 2) {
			showNotification(res.getString(R.string.proxy_is_stopped),
					false);
		} else if (event.getValue() == 4) {
			showNotification(res.getString(R.string.proxy_is_starting),
					false);
		} else if (event.getValue() == 1) {
			showNotification(res.getString(R.string.proxy_is_started),
					false);
		} else if (event.getValue() == 5) {
			showNotification(res.getString(R.string.vpn_has_stopped),
					true);
		}
	}
}
