/*
 * Places launcher shortcuts that open DesktopAppActivity using the launcher install and uninstall
 * broadcasts, and can draw a folder-style icon for one. createFolderIcon paints a 144-pixel square
 * in three layers: a background, up to four app icons in a two-by-two grid and a foreground badge.
 * It then passes the bitmap to installShortcut. Removal and installation build the same launch
 * intent and the same name extra.
 */
package me.velnenia.sandbox.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.R;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.ui.activity.DesktopAppActivity;
import me.velnenia.sandbox.util.BitmapUtil;

public class ShortcutHelper {
	/**
	 * Any failure, such as a package that isn't installed, yields null so the caller skips that
	 * app.
	 */
	private static Bitmap loadAppIcon(PackageManager packageMgr, String pkgName) {
		try {
			Drawable drawable = packageMgr.getApplicationIcon(pkgName);
			return toBitmap(drawable);
		} catch (Exception e) {
			return null;
		}
	}

	// Adaptive and vector icons are drawn into a bitmap; a bitmap icon gives its own.
	private static Bitmap toBitmap(Drawable drawable) {
		return BitmapUtil.toIconBitmap(drawable);
	}

	/**
	 * Slot 0 is top-left, 1 top-right, 2 bottom-left, and any other value bottom-right. Each
	 * square is 60 pixels with an 8-pixel margin and gap: 8+60+8 = 76 and 76+60+8 = 144.
	 */
	private static Rect getIconRect(int icon) {
		int x = 8;
		int y = 8;
		if (icon == 0) {
			x = 8;
			y = 8;
		} else if (icon == 1) {
			x = 76;
			y = 8;
		} else if (icon == 2) {
			x = 8;
			y = 76;
		} else {
			x = 76;
			y = 76;
		}
		return new Rect(x, y, x + 60, y + 60);
	}

	public static void removeShortcut(Context context, String name) {
		Intent launchIntent = new Intent();// 快捷方式启动的intent
		launchIntent.setClass(context, DesktopAppActivity.class);
		// Keeps launches from the shortcut out of the recent-tasks list.
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		launchIntent.setAction("android.intent.action.MAIN");
		launchIntent.addCategory("android.intent.category.LAUNCHER");

		Intent removeShortcutIntent = new Intent();
		// These extras mirror installShortcut's; the name and launch intent identify the shortcut
		// to remove.
		removeShortcutIntent.putExtra("duplicate", true);
		removeShortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
		removeShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);

		removeShortcutIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		context.sendBroadcast(removeShortcutIntent);
	}

	public static void installShortcut(Context context, String name, Bitmap icon) {
		Intent launchIntent = new Intent();// 用于创建快捷方式的intent
		launchIntent.setClass(context, DesktopAppActivity.class);
		launchIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		launchIntent.setAction("android.intent.action.MAIN");
		launchIntent.addCategory("android.intent.category.LAUNCHER");

		Intent addShortcutIntent = new Intent();

		addShortcutIntent.putExtra("duplicate", true);
		addShortcutIntent.putExtra("android.intent.extra.shortcut.ICON", icon);
		addShortcutIntent.putExtra("android.intent.extra.shortcut.NAME", name);
		addShortcutIntent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);

		// 先删除同名快捷方式再重新创建
		addShortcutIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
		context.sendBroadcast(addShortcutIntent);

		// The same intent object is sent again with only its action changed, so both broadcasts
		// carry identical extras.
		addShortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		context.sendBroadcast(addShortcutIntent);
	}

	public static void createFolderIcon(Context context, String shortLabel, List<AppInfo> apps) {
		Bitmap icon = Bitmap.createBitmap(144, 144, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(icon);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect drawRect = new Rect(0, 0, 144, 144);

		Bitmap bg = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_shortcut);
		// A null source rect stretches the whole background over the full square.
		c.drawBitmap(bg, null, drawRect, p);

		PackageManager packageMgr = MyApp.getContext().getPackageManager();
		if (apps != null) {
			int i = 0;
			// 最多绘制四个应用图标
			for (AppInfo appInfo : apps) {
				String pkg = appInfo.getPackageName();
				Bitmap bmp = loadAppIcon(packageMgr, pkg);
				// An app whose icon fails to load takes no grid slot, so the next app fills it.
				if (bmp == null) {
					continue;
				}
				// The check comes after loading, so once four icons are drawn the loop stops at
				// the next app with a loadable icon.
				if (i > 3) {
					break;
				}
				c.drawBitmap(bmp, null, getIconRect(i), p);
				i++;
			}
		}
		// The badge covers the top-right quarter; it is drawn last, so it sits over the second app
		// icon.
		Rect foregroundRect = new Rect(72, 0, 144, 72);
		Bitmap fg = BitmapFactory.decodeResource(context.getResources(), R.drawable.fg_shortcut);
		c.drawBitmap(fg, null, foregroundRect, p);
		installShortcut(context, shortLabel, icon);
	}

}
