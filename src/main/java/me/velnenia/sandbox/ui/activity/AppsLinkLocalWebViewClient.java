/*
 * Keeps navigation inside the same WebView: each URL the page tries to open is logged and loaded
 * into that view, and returning true stops the system from handling it.
 */
package me.velnenia.sandbox.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.velnenia.sandbox.common.Logger;

class AppsLinkLocalWebViewClient extends WebViewClient {

    final AppsLinkActivity owner;

    AppsLinkLocalWebViewClient(AppsLinkActivity instance) {
        owner = instance;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("debug", "local 来加载网页了");
        view.loadUrl(url);
        return true;

    }

}
