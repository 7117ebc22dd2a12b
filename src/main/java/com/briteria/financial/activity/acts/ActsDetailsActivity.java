/*
 * Shows an activity page in a WebView, either as inline HTML or as a loaded URL. In URL mode the
 * page can call back into the app through ActsJsBridge to open screens, request login and trigger
 * sharing. Login results come back through onActivityResult, which copies the app's cookies into
 * the WebView and reloads the same URL. Sharing data set by the bridge is used by shareTo when a
 * button in the share popup is pressed.
 */
package com.briteria.financial.activity.acts;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.http.cookie.WebCookieReader;
import com.briteria.financial.util.WebViewUtils;
import com.briteria.financial.widget.SharePopup;

import java.net.HttpCookie;
import java.util.List;

public class ActsDetailsActivity extends SwipeBackActivity {

    @Bind(R.id.wv_content) WebView wv_content;
    @Bind(R.id.pb_progress) ProgressBar pb_progress;
    @Bind(R.id.tv_title) TextView tv_title;

    private String currentUrl;
    /**
     * The five share fields are written by ActsJsBridge.h5BtnJumpShare just before the popup is
     * shown, and shareTo reads them.
     */
    String shareTitle;
    String shareText;
    String shareUrl;
    String shareImageUrl;
    String shareDescription;
    /**
     * Created anew by ShowSharePopupTask each time sharing is requested, then dismissed by shareTo
     * or the close button.
     */
    SharePopup sharePopup;
    UMShareListener shareListener = new ShareResultListener(this);

    /**
     * Builds the thumbnail from shareImageUrl and sends title, text and target URL to the chosen
     * platform, with results reported to shareListener as toasts.
     */
    private void shareTo(SHARE_MEDIA platform) {
        UMImage thumb = new UMImage(this, shareImageUrl);
        new ShareAction(this)
                .setPlatform(platform)
                .setCallback(shareListener)
                .withTitle(shareTitle)
                .withText(shareText)
                .withTargetUrl(shareUrl)
                .withMedia(thumb)
                .share();
        // The popup closes right after the share is started, whatever the share's outcome.
        sharePopup.dismiss();
    }

    /**
     * Copies the cookies that WebCookieReader reads into the WebView's cookie store for a fixed
     * domain and root path. When reg is true it also adds a registration-success marker.
     */
    private void syncCookies(boolean reg) {
        List<HttpCookie> cookies = new WebCookieReader(context).getCookies();
        if (cookies != null && cookies.size() == 0) {
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Removing all cookies before writing keeps the WebView from retaining cookies that are
        // not in the current list.
        cookieManager.removeAllCookie();
        for (HttpCookie cookie : cookies) {
            cookieManager.setCookie(".mall.example", cookie.toString() + "; Domain=.mall.example; Path=/ ");
        }
        // Only the registration path passes true, so only it sets this extra cookie.
        if (reg) cookieManager.setCookie(".mall.example", "regsuccess=success; Domain=.mall.example; Path=/ ");
        // The sync flushes the CookieManager changes so the reload that follows can use them.
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one ActsJsBridge uses when it starts LoginActivity for a result.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) { // 登录
                syncCookies(false);
                wv_content.loadUrl(currentUrl);
            } else if (resultCode == 1) { // 注册
                syncCookies(true);
                wv_content.loadUrl(currentUrl);
            }
        }
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onClick(View v) {
        // Also the click handler for the share popup's buttons. Each share button picks the
        // platform passed to shareTo.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share_wx:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_share_square:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.btn_share_qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.btn_share_close:
                sharePopup.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acts_acts_details);
        ButterKnife.bind(this);
        Intent data = getIntent();
        tv_title.setText(data.getStringExtra("title"));
        // When mode is true, the content extra is rendered as HTML with none of the settings or
        // bridge below, and currentUrl stays unset.
        if (data.getBooleanExtra("mode", false)) {
            wv_content.loadData(data.getStringExtra("content"), "text/html; charset=UTF-8", null);
        } else {
            // JavaScript is enabled among these settings, and ActsJsBridge needs it, since it only
            // works when the page's scripts can run.
            WebSettings webSettings = wv_content.getSettings();
            webSettings.setSavePassword(false);
            webSettings.setUserAgentString(webSettings.getUserAgentString() + "comLjfAppJFDB");
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setSaveFormData(false);
            // 支持javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setSupportZoom(false);
            webSettings.setDomStorageEnabled(true);

            // 设置屏幕适应
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

            // 开启database storage API功能
            webSettings.setDatabaseEnabled(true);
            String cacheDirPath = context.getDir("cache", Context.MODE_PRIVATE).getPath();

            // 设置Application Caches缓存目录
            webSettings.setAppCachePath(cacheDirPath);
            webSettings.setAppCacheEnabled(false);
            // Images load automatically from KitKat onwards and are held back on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }

            // 设置Plugin可用
            webSettings.setPluginState(WebSettings.PluginState.ON);
            wv_content.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv_content.setWebChromeClient(new WebChromeClient());
            wv_content.setWebChromeClient(new WebChromeClient());
            wv_content.setWebViewClient(new ActsWebViewClient(this));
            // Exposes the bridge's @JavascriptInterface methods to the page's scripts under the
            // given name.
            wv_content.addJavascriptInterface(new ActsJsBridge(this), "lejifen");

            // Lets the hardware back key walk back through the page history before it reaches the
            // activity.
            wv_content.setOnKeyListener(new ActsDetailsKeyListener(this));
            wv_content.setWebViewClient(new ActsDetailsWebViewClient(this));

            // Without needCookie, the cookie store is cleared, so the page loads with no cookies.
            if (data.getBooleanExtra("needCookie", false)) {
                syncCookies(false);
            } else {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeAllCookie();
            }

            // Stored so onActivityResult can reload the same page after login or registration.
            currentUrl = data.getStringExtra("url");
            wv_content.loadUrl(currentUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the WebView to WebViewUtils for teardown after the activity's own destroy steps.
        WebViewUtils.destroyWebView(this, wv_content);
    }

}
