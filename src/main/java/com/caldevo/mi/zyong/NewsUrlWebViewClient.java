/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into the view that
 * asked for it.
 */
package com.caldevo.mi.zyong;

import android.webkit.WebView;
import android.webkit.WebViewClient;

 final class NewsUrlWebViewClient extends WebViewClient {





		final NewsImformationUI ui;

		NewsUrlWebViewClient(NewsImformationUI newsImformationUI) {

			ui = newsImformationUI;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true; // 返回true, 代表浏览器捕获 并自己处理
		}
	}
