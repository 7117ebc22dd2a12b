/*
 * Tears down a WebView once its Activity is finishing: it loads a blank page, detaches the view
 * from its parent and destroys it. Detaching comes before destroy, since destroy is meant for a
 * WebView no longer in the view tree.
 */
package com.briteria.financial.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

public class WebViewUtils {

    public static void destroyWebView(Activity mActivity, WebView mWebView) {
        // Does nothing unless the Activity is finishing, so calls while it stays alive leave the
        // WebView untouched.
        if (mActivity != null&& mActivity.isFinishing() && mWebView != null) {
            try {

                ViewParent parent = mWebView.getParent();
                clearWebView(mWebView);
                if (parent != null && parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.destroy();
            } catch (Throwable e) {

            }
        }
    }

    public static void clearWebView(WebView webView) {
        if (null != webView) {
            webView.loadUrl("about:blank");
        }
    }
}
