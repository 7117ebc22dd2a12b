/*
 * Shows one web page. onCreate inflates and binds the layout, shows the title extra, enables
 * JavaScript and installs BaseWebViewClient. When asked, it copies the login cookies into the web
 * cookie store for the page's URL, and then it loads the URL extra. The cookies are set before
 * loadUrl so that the first request carries them. The back button finishes the screen.
 */
package com.briteria.financial.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.http.cookie.WebCookieReader;

import java.net.HttpCookie;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * A web page in the app: extras "title" and "url"; with "needCookie" the page gets the login cookie.
 */
public class BaseWebActivity extends ParentActivity {
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.pb_progress) ProgressBar pb_progress;
    @Bind(R.id.wv_content) WebView wv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        tv_title.setText(getIntent().getStringExtra("title"));
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new BaseWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        if (getIntent().getBooleanExtra("needCookie", false)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (HttpCookie cookie : new WebCookieReader(context).getCookies()) {
                // Each cookie is stored as its string form against the page URL, so the WebView
                // sends it with requests to that page.
                cookieManager.setCookie(url, cookie.toString());
            }
        }
        wv_content.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields once the activity is torn down.
        ButterKnife.unbind(this);
    }
}
