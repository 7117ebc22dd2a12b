/*
 * Hides the activity's loading indicator when a page finishes or fails, reports failures as a
 * toast, and loads every link in the same WebView.
 */
package com.briteria.financial.activity.acts;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.briteria.financial.util.ToastUtil;

class ActsWebViewClient extends WebViewClient {
  final ActsDetailsActivity activity;

  ActsWebViewClient(ActsDetailsActivity activity) {
    this.activity = activity;
  }

  public void onPageFinished(WebView webview, String url) {
    activity.hideLoading();
  }

  public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
    super.onReceivedError(webview, errorCode, description, failingUrl);
    activity.hideLoading();
    ToastUtil.show(activity.context, description);
  }

  public boolean shouldOverrideUrlLoading(WebView webview, String url) {
    // Returning true after loading the URL here keeps navigation inside this WebView rather than
    // handing it elsewhere.
    webview.loadUrl(url);
    return true;
  }
}
