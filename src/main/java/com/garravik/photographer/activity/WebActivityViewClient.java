/*
 * Ties WebActivity's loading dialog to page loads. The dialog is shown when a page starts loading
 * and dismissed when it finishes. The show and dismiss calls pair with the WebView's start and
 * finish callbacks.
 */
package com.garravik.photographer.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebActivityViewClient extends WebViewClient {
    final WebActivity activity;

    WebActivityViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        activity.loadingDialog.dismiss();
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        activity.loadingDialog.show();
        super.onPageStarted(webView, url, bitmap);
    }
}
