/*
 * Shows a web page in a WebView whose root view is inflated once and reused across view
 * recreations. onActivityCreated configures the WebView and loads the page after a short delay.
 * onPause and onResume forward the fragment's pause and resume to the WebView, and onDestroy
 * releases the WebView and the binding.
 */
package com.briteria.financial.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.util.WebViewUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 特殊礼物
 */
public class SpecialGiftFragment extends ParentFragment {
  @Bind(R.id.wv_content) WebView wv_content;
  /**
   * Cached root view, kept across onCreateView calls so that the same WebView is returned each
   * time.
   */
  private View rootView;
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The WebView setup and page load wait 800 ms after the activity is created and run on the
    // main thread; the timer ends with the fragment's view.
    Observable.timer(800, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.<Long>bindToLifecycle())
        .subscribe(new Action1<Long>() {
          @Override public void call(Long aLong) {
            WebSettings settings = wv_content.getSettings();
            settings.setDefaultTextEncodingName("UTF-8");
            // Appends a marker to the WebView's default user agent rather than replacing it.
            settings.setUserAgentString(settings.getUserAgentString() + "comLjfAppJFDB");
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // A wide viewport together with overview mode zooms the page out to fit the view's
            // width.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);

            wv_content.loadUrl("http://m.giftshop.example/special/gift.html");
          }
        });
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Binding happens only on the first inflation and later calls reuse the bound view, which is
    // why unbinding waits until onDestroy instead of onDestroyView.
    if (null == rootView) {
      rootView = inflater.inflate(R.layout.fragment_main_specialgift, container, false);
      ButterKnife.bind(this, rootView);
    }
    // 缓存的rootView需要判断是否已经被加过parent，
    // 如果有parent需要从parent删除，
    // 要不然会发生这个rootview已经有parent的错误。
    ViewGroup parent = (ViewGroup) rootView.getParent();
    if (parent != null) {
      parent.removeView(rootView);
    }
    return rootView;
  }

  /**
   * The WebView is cleaned up and destroyed before unbinding clears the reference.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    WebViewUtils.destroyWebView(mActivity, wv_content);
    if (wv_content != null) {
      wv_content.removeAllViews();
      wv_content.destroy();
    }
    ButterKnife.unbind(this);
    wv_content = null;
  }

  /**
   * The WebView is paused before the fragment's own pause and resumed after the fragment's resume,
   * so it runs only while the fragment is in the foreground.
   */
  @Override public void onPause() {
    if (wv_content != null) {
      wv_content.onPause();
    }
    super.onPause();
  }

  @Override public void onResume() {
    super.onResume();
    if (wv_content != null) {
      wv_content.onResume();
    }
  }

}
