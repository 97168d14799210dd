/*
 * Turns a typed path into a Drawable; the value can be a package name, APK file, resource id, URL,
 * media id or image file. Results go into a soft-reference cache keyed by the full path.
 * getDrawableSync loads on the calling thread. getDrawable returns a cached drawable, or else the
 * default while it queues a LoadTask on a two-thread pool; that task caches the result and posts
 * it back through the Handler to the callback. The default drawable is null, so callers must
 * handle null from every entry point.
 */
package me.velnenia.sandbox.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.velnenia.sandbox.MyApp;

public class IconLoader {
	private static IconLoader instance = null;
	/**
	 * SoftReferences let the garbage collector drop drawables under memory pressure; a cleared
	 * entry is reloaded on the next request. LoadTask writes to this map from pool threads.
	 */
	Map<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();
	private ExecutorService executor = Executors.newFixedThreadPool(2);
	/**
	 * Bound to the Looper of the thread that first calls getInstance, so that thread must have a
	 * Looper, normally the main thread; callbacks run there.
	 */
	Handler handler = new Handler();

	private IconLoader() {}

	public static IconLoader getInstance() {
		if (instance == null) {
			instance = new IconLoader();
		}
		return instance;
	}

	// path 形如 "类型:值"，类型为 apk/pkg/res/url/file/image/video
	final Drawable loadDrawable(String path) {
		Drawable drawable = null;
		// Split at the first colon only: a url value has colons of its own.
		String segs[] = path.split(":", 2);
		// A path with no colon yields the default.
		if (segs.length != 2) {
			drawable = getDefaultDrawable();
		} else {
			String type = segs[0];
			String value = segs[1];
			// apk, pkg, res and url are matched ignoring case; file, image and video must be
			// lowercase.
			if (type.equalsIgnoreCase("apk"))
				drawable = loadApkIcon(value);
			else if (type.equalsIgnoreCase("pkg"))
				drawable = loadPackageIcon(value);
			else if (type.equalsIgnoreCase("res"))
				drawable = loadResourceDrawable(value);
			else if (type.equalsIgnoreCase("url"))
				drawable = loadUrlDrawable(value);
			else if (type.equals("file")) {
				drawable = loadFileThumbnail(value);
			} else if (type.equals("image")) {
				drawable = loadImageFile(value);
			} else if (type.equals("video")) {

			}
			// Any loader that returns null falls back to the default, which is itself null.
			if (drawable == null) {
				drawable = getDefaultDrawable();
			}
		}
		return drawable;
	}

	/**
	 * The value is a numeric image id in the media store; a non-numeric value throws
	 * NumberFormatException to the caller.
	 */
	private Drawable loadFileThumbnail(String value) {
		Bitmap b = MediaStore.Images.Thumbnails.getThumbnail(MyApp.getContext().getContentResolver(),
				Integer.valueOf(value).intValue(), MediaStore.Images.Thumbnails.MICRO_KIND, null);
		Drawable d = new BitmapDrawable(b);
		return d;
	}

	private Drawable loadImageFile(String value) {
		BitmapFactory.Options option = new BitmapFactory.Options();
		// The first decode only fills in the image dimensions. The second, with the flag cleared,
		// decodes the pixels at full size.
		option.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(value, option);
		option.inJustDecodeBounds = false;
		Bitmap b = BitmapFactory.decodeFile(value, option);
		return new BitmapDrawable(b);
	}

	public Drawable getDrawableSync(String path) {
		// A key whose SoftReference has been cleared falls through to a fresh load.
		if (cache.containsKey(path)) {
			SoftReference<Drawable> sd = cache.get(path);
			if (sd.get() != null)
				return sd.get();
		}
		Drawable d = loadDrawable(path);
		if (d != null) {
			cache.put(path, new SoftReference<Drawable>(d));
			return d;
		} else {
			return getDefaultDrawable();
		}
	}

	public Drawable getDrawable(String path, DrawableCallback listener) {
		if (cache.containsKey(path)) {
			SoftReference<Drawable> sd = cache.get(path);
			if (sd.get() != null)
				return sd.get();
		}
		// The callback fires only if the background load produces a non-null drawable. Repeated
		// requests for one path each queue their own task.
		executor.submit(new LoadTask(IconLoader.this, path, listener));
		return getDefaultDrawable();
	}

	public Drawable getDefaultDrawable() {
		return null;
	}

	protected Drawable loadResourceDrawable(String resId) {
		try {
			// Integer.decode accepts decimal, 0x-prefixed hex or #-prefixed hex; anything else
			// maps to the default.
			int id = Integer.decode(resId);
			return MyApp.getContext().getResources().getDrawable(id);
		} catch (Exception e) {
			return getDefaultDrawable();
		}
	}

	protected Drawable loadApkIcon(String path) {
		Drawable drawable = null;
		PackageManager packageManager = MyApp.getContext().getPackageManager();
		if (packageManager != null) {
			// Parses the archive without installing it. Pointing both source dirs at the file lets
			// loadIcon read the icon from its resources.
			PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				final ApplicationInfo appInfo = packageInfo.applicationInfo;
				if (appInfo != null) {
					appInfo.sourceDir = path;
					appInfo.publicSourceDir = path;
					try {
						drawable = appInfo.loadIcon(packageManager);
					} catch (Exception e) {
						drawable = getDefaultDrawable();
					}
				}
			}
		}
		return drawable;
	}

	protected Drawable loadPackageIcon(String pkg) {
		try {
			// A package that isn't installed throws NameNotFoundException, which maps to the
			// default.
			return MyApp.getContext().getPackageManager().getApplicationIcon(pkg);
		} catch (PackageManager.NameNotFoundException e) {
			return getDefaultDrawable();
		}
	}

	protected Drawable loadUrlDrawable(String url) {
		try {
			// Reads the whole stream on the calling thread and closes it afterwards; the name
			// passed is only a source label for the decoder.
			try (InputStream in = new URL(url).openStream()) {
				Drawable d = Drawable.createFromStream(in, "image.jpg");
				return d;
			}
		} catch (Exception e) {
			return getDefaultDrawable();
		}
	}

}
