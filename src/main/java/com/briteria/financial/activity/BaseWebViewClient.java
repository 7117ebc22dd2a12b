/*
 * Shows the activity's progress bar while a page loads in its WebView and hides it once the page
 * finishes. It goes through the activity's pb_progress field, which must already be bound when the
 * first page starts.
 */
package com.briteria.financial.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BaseWebViewClient extends WebViewClient {
  final BaseWebActivity activity;

  BaseWebViewClient(BaseWebActivity activity) {
    this.activity = activity;
  }

  public void onPageFinished(WebView webview, String url) {
    activity.pb_progress.setVisibility(View.GONE);
    super.onPageFinished(webview, url);
  }

  public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
    activity.pb_progress.setVisibility(View.VISIBLE);
    super.onPageStarted(webview, url, bitmap);
  }

  /**
   * Leaves URL handling to the default WebViewClient behaviour rather than loading links itself.
   */
  public boolean shouldOverrideUrlLoading(WebView webview, String url) {
    return super.shouldOverrideUrlLoading(webview, url);
  }
}
