/*
 * Loads one page into an in-app WebView with JavaScript on, keeps the page's own links inside it,
 * and lets Back step through the page history before leaving. Intent flags decide whether the
 * drawer is hidden and whether the purchase title is shown.
 */
package com.bellevik.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bellevik.R;
import com.beldabex.framework.ui.BaseMainActivity;

/**
 * Shows the page of the "webUrl" extra in a WebView. "hideSlider" hides the bottom menu (contest
 * pages), "isBuyTicket" marks a ticket purchase page, and "parent_module" marks the menu button as
 * on the other screens.
 */
public class WebViewActivity extends BaseMainActivity {

	private WebView _webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate so the base class finds the drawer.
		setContentView(R.layout.webview);
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("hideSlider", false) && _slidingDrawer != null) {
			_slidingDrawer.setVisibility(View.GONE);
		}
		if (getIntent().getBooleanExtra("isBuyTicket", false)) {
			findViewById(R.id.web_view_title).setVisibility(View.VISIBLE);
		}
		_webView = (WebView) findViewById(R.id.web_view);
		_webView.getSettings().setJavaScriptEnabled(true);
		// Links open in this view, so the ticket and contest pages stay inside the app.
		_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// True tells the WebView that the load is already handled by the call above, so
				// the URL is not handed on anywhere else.
				return true;
			}
		});
		String url = getIntent().getStringExtra("webUrl");
		// With no "webUrl" extra the view stays blank.
		if (url != null) {
			_webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks back through the pages opened in this view; the screen closes only when
		// no history is left.
		if (_webView.canGoBack()) {
			_webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
