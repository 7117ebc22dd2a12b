/*
 * Connects ExchangeOrderActivity's layout to the activity. bind stores seven views in the
 * activity's fields and attaches click listeners to four buttons, and each listener passes the
 * clicked view to the activity's onClick. unbind clears those seven fields.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

/**
 * Typed on any ExchangeOrderActivity subclass, so it can fill the fields and call onClick on the
 * object it is given.
 */
public class ExchangeOrderActivity$$ViewBinder<T extends com.briteria.financial.activity.exchange.ExchangeOrderActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required, so the layout set on source must contain all eleven ids or bind
   * fails at the first one that is missing.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.<ImageView>castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_person_time, "field 'tv_person_time'");
    target.tv_person_time = finder.<TextView>castView(view, R.id.tv_person_time, "field 'tv_person_time'");
    view = finder.findRequiredView(source, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    target.tv_surplus_time = finder.<TextView>castView(view, R.id.tv_surplus_time, "field 'tv_surplus_time'");
    view = finder.findRequiredView(source, R.id.et_count, "field 'et_count'");
    target.et_count = finder.<EditText>castView(view, R.id.et_count, "field 'et_count'");
    view = finder.findRequiredView(source, R.id.layout_contact, "field 'layout_contact'");
    target.layout_contact = finder.<LinearLayout>castView(view, R.id.layout_contact, "field 'layout_contact'");
    view = finder.findRequiredView(source, R.id.tv_total_count, "field 'tv_total_count'");
    target.tv_total_count = finder.<TextView>castView(view, R.id.tv_total_count, "field 'tv_total_count'");
    // The four buttons are wired for clicks only and keep no field, which is why unbind does not
    // mention them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      // The debouncing listener merges rapid repeat taps, so a quick double tap on plus or minus
      // changes the count once.
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_subtract, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_plus, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settlement, "method 'onClick'");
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
   * Nulls the seven view fields; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_person_time = null;
    target.tv_surplus_time = null;
    target.et_count = null;
    target.layout_contact = null;
    target.tv_total_count = null;
  }
}
