package com.valrebex.diary.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the links of the terms page in the same WebView instead of a browser.
 */
class TermsWebViewClient extends WebViewClient {

    final TermsActivity activity;

    private final WebView webView;

    TermsWebViewClient(TermsActivity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        webView.loadUrl(url);
        // true tells the WebView the load was handled here, after it went into the same view.
        return true;
    }
}
