/*
 * Keeps navigation in the WebView: each link is loaded into the same view, and returning true
 * tells WebView the URL is handled.
 */
package com.caldevo.mi.register;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LicenseWebViewClient extends WebViewClient {

    final LicenseUI activity;

    LicenseWebViewClient(final LicenseUI activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
