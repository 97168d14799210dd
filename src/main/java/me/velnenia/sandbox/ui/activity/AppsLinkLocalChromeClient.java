/*
 * WebChromeClient for AppsLinkActivity's local page; it passes progress changes to the default
 * WebChromeClient handling and adds nothing of its own.
 */
package me.velnenia.sandbox.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AppsLinkLocalChromeClient extends WebChromeClient {

    final AppsLinkActivity owner;

    AppsLinkLocalChromeClient(AppsLinkActivity instance) {
        owner = instance;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
