/*
 * Connects ExchangeDetailsActivity's layout to the activity. bind looks up eight views by id and
 * stores them in the activity's fields, then attaches click listeners to seven ids, and each
 * listener passes the clicked view to the activity's single onClick. unbind clears the eight
 * fields again. bind must run after the layout is set on source, because every lookup here is a
 * required one.
 */
package com.briteria.financial.activity.exchange;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.viewpagerindicator.CirclePageIndicator;
import com.briteria.financial.R;
import com.briteria.financial.widget.loopPager.LoopViewPager;

/**
 * The type parameter lets the same binder fill any subclass of ExchangeDetailsActivity, because it
 * only touches fields and onClick that the subclass inherits.
 */
public class ExchangeDetailsActivity$$ViewBinder<T extends com.briteria.financial.activity.exchange.ExchangeDetailsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, so each step is a find followed by a cast, or
    // by adding a listener, on that same view.
    View view;
    // findRequiredView fails at once when the id is absent from source, and the quoted text names
    // the field or method in that failure, so a layout edit that drops an id shows up in bind and
    // not later as a null field.
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vp_banner'");
    target.vp_banner = finder.<LoopViewPager>castView(view, R.id.vp_banner, "field 'vp_banner'");
    view = finder.findRequiredView(source, R.id.indicator_banner, "field 'indicator_banner'");
    target.indicator_banner = finder.<CirclePageIndicator>castView(view, R.id.indicator_banner, "field 'indicator_banner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'tv_credit'");
    target.tv_credit = finder.<TextView>castView(view, R.id.tv_credit, "field 'tv_credit'");
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
    target.tv_original_price = finder.<TextView>castView(view, R.id.tv_original_price, "field 'tv_original_price'");
    view = finder.findRequiredView(source, R.id.tv_inventory, "field 'tv_inventory'");
    target.tv_inventory = finder.<TextView>castView(view, R.id.tv_inventory, "field 'tv_inventory'");
    // btn_exchange is both stored and given a listener, so its description names both uses; the
    // view found here is the one the cast and the listener below share.
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btn_exchange' and method 'onClick'");
    target.btn_exchange = finder.<Button>castView(view, R.id.btn_exchange, "field 'btn_exchange'");
    // The listener is ButterKnife's debouncing kind, so a burst of taps reaches onClick as one
    // call; onClick then branches on the view's id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layout_refresh'");
    target.layout_refresh = finder.<SwipeRefreshLayout>castView(view, R.id.layout_refresh, "field 'layout_refresh'");
    // From here on the views are only wired for clicks, so they get no field and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_qq, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_qzone, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_square, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_wx, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_image_text, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls exactly the eight fields set in bind; the listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.vp_banner = null;
    target.indicator_banner = null;
    target.tv_title = null;
    target.tv_credit = null;
    target.tv_original_price = null;
    target.tv_inventory = null;
    target.btn_exchange = null;
    target.layout_refresh = null;
  }
}
