/*
 * WebChromeClient for AppsLinkActivity's remote page; it passes progress changes to the default
 * handling and adds nothing of its own.
 */
package me.velnenia.sandbox.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AppsLinkRemoteChromeClient extends WebChromeClient {

    final AppsLinkActivity owner;

    AppsLinkRemoteChromeClient(AppsLinkActivity instance) {
        owner = instance;
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
