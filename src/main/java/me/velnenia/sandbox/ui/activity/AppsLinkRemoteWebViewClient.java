/*
 * WebViewClient for AppsLinkActivity's remote page. It swaps the loading view for the WebView once
 * a page finishes, and it loads every requested URL in that same view.
 */
package me.velnenia.sandbox.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.velnenia.sandbox.common.Logger;

class AppsLinkRemoteWebViewClient extends WebViewClient {

    final AppsLinkActivity owner;

    AppsLinkRemoteWebViewClient(AppsLinkActivity instance) {
        owner = instance;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hiding the loading view and showing the WebView happen on each finished page load.
        owner.loadingView.setVisibility(View.GONE);
        owner.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("debug", "remote 来加载网页了");
        // Returning true after loadUrl tells the WebView that this client has handled the URL.
        view.loadUrl(url);
        return true;

    }

}
