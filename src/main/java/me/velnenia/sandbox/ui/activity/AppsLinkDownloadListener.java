/*
 * Starts a download from a WebView request. It shows a toast, queues the URL with the system
 * DownloadManager into the public Downloads folder, reloads the activity's link page and registers
 * the activity's completion receiver.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import me.velnenia.sandbox.R;

class AppsLinkDownloadListener implements DownloadListener {

    final AppsLinkActivity owner;

    AppsLinkDownloadListener(AppsLinkActivity instance) {
        owner = instance;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {

        Toast.makeText(owner, R.string.downloading, Toast.LENGTH_SHORT).show();
        try {
            // The file name is everything after the last '/', so "a/b/app.apk?v=2" is saved as
            // "app.apk?v=2".
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            // The system notification stays visible after the download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            owner.downloadManager.enqueue(request);
            owner.webView.loadUrl(owner.linkUrl);
            // The receiver is registered only after enqueue succeeds; any Exception or Error in
            // these steps is printed, and the steps after it are skipped.
            owner.registerReceiver(owner.downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

}
