/*
 * Shows a fixed web page in a WebView, titled with the activity title, with LicenseWebViewClient
 * keeping followed links inside the same view and the back button finishing the screen.
 */
package com.caldevo.mi.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldevo.mi.R;

public class LicenseUI  extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ui_license);

        ((TextView) findViewById(R.id.v_title)).setText(getTitle());
        findViewById(R.id.v_backbutton).setOnClickListener(
                new LicenseCloseListener(this));

        webView = (WebView) findViewById(R.id.user_webview);
        // Set before loadUrl so that links from the first page already go through the client.
        webView.setWebViewClient(new LicenseWebViewClient(this));
        webView.loadUrl("http://img.example/user.html");

    }
}
