/*
 * Passes the id of a finished download to AppsLinkActivity.onDownloadComplete.
 */
package me.velnenia.sandbox.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 对下载完成的广播的处理
 */
class AppsLinkDownloadCompleteReceiver extends BroadcastReceiver {

    final AppsLinkActivity owner;

    AppsLinkDownloadCompleteReceiver(AppsLinkActivity instance) {
        owner = instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // When the broadcast carries no download id, 0 is passed on unchanged.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
        owner.onDownloadComplete(id);
    }

}
