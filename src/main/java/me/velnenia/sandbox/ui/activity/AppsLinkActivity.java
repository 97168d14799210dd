package me.velnenia.sandbox.ui.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.proxy.UpdateHelper;

/**
 * The apps page: a web page of recommended apps, with a loading view until it has loaded. A
 * download link goes to the DownloadManager, and the finished APK is opened for install.
 */
public class AppsLinkActivity extends BaseActivity {

    DownloadManager downloadManager;
    WebView webView;
    String linkUrl;
    BroadcastReceiver downloadReceiver = new AppsLinkDownloadCompleteReceiver(this);
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_link);
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        loadingView = findViewById(R.id.layout_loading);
        webView = (WebView) findViewById(R.id.web_apps);
        linkUrl = getString(R.string.apps_link_url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AppsLinkRemoteWebViewClient(this));
        webView.setWebChromeClient(new AppsLinkRemoteChromeClient(this));
        webView.setDownloadListener(new AppsLinkDownloadListener(this));
        webView.loadUrl(linkUrl);
        findViewById(R.id.btn_rop_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_rop_back) {
            finish();
        }
    }

    void onDownloadComplete(long id) {
        UpdateHelper.openDownloadedFile(this, id);
    }

    @Override
    protected void onDestroy() {
        try {
            // Registered only once a download started.
            unregisterReceiver(downloadReceiver);
        } catch (IllegalArgumentException e) {
        }
        super.onDestroy();
    }
}
