/*
 * Activity that shows one news page. It reads a URL from the URLCARSNEWS extra and a title from
 * NEWSTITLE, shows the title, wires the back view and loads the URL into a WebView.
 */
package com.caldevo.mi.zyong;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldevo.mi.R;

public class NewsImformationUI extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.news_imformation_ui);

		String url = getIntent().getStringExtra("URLCARSNEWS");

		String title = getIntent().getStringExtra("NEWSTITLE");

		((TextView) findViewById(R.id.txtNewsTitle)).setText(title);

		findViewById(R.id.viewBack).setOnClickListener(
				new NewsBackClickListener(this));

		webView = (WebView) findViewById(R.id.webView_News);

		// The client is set before loadUrl, so it already sees the first page load.
		webView.setWebViewClient(new NewsUrlWebViewClient(this));

		webView.loadUrl(url);

	}

}
