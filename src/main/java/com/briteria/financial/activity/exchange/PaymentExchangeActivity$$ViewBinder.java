/*
 * Binds PaymentExchangeActivity's views for ButterKnife. bind looks up each required view in
 * source, casts it into the matching target field and attaches listeners that forward clicks to
 * target.onClick, while unbind clears the fields again. Four views get click listeners: layout_hb
 * and btn_pay are also stored as fields, but btn_back and layout_arrows only get listeners. bind
 * must run after the layout is set, because findRequiredView fails for any id missing from it.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class PaymentExchangeActivity$$ViewBinder<T extends com.briteria.financial.activity.exchange.PaymentExchangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings are used only in the exception raised when a view is missing or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tv_unit'");
    target.tv_unit = finder.castView(view, R.id.tv_unit, "field 'tv_unit'");
    view = finder.findRequiredView(source, R.id.rg_pay_mode, "field 'rg_pay_mode'");
    target.rg_pay_mode = finder.castView(view, R.id.rg_pay_mode, "field 'rg_pay_mode'");
    view = finder.findRequiredView(source, R.id.tv_credit, "field 'tv_credit'");
    target.tv_credit = finder.castView(view, R.id.tv_credit, "field 'tv_credit'");
    view = finder.findRequiredView(source, R.id.tv_hb_count, "field 'tv_hb_count'");
    target.tv_hb_count = finder.castView(view, R.id.tv_hb_count, "field 'tv_hb_count'");
    view = finder.findRequiredView(source, R.id.tv_hb_desc, "field 'tv_hb_desc'");
    target.tv_hb_desc = finder.castView(view, R.id.tv_hb_desc, "field 'tv_hb_desc'");
    view = finder.findRequiredView(source, R.id.iv_arrows_info, "field 'iv_arrows_info'");
    target.iv_arrows_info = finder.castView(view, R.id.iv_arrows_info, "field 'iv_arrows_info'");
    view = finder.findRequiredView(source, R.id.layout_hb, "field 'layout_hb' and method 'onClick'");
    target.layout_hb = finder.castView(view, R.id.layout_hb, "field 'layout_hb'");
    // Each listener receives this binder and the target, and it calls target.onClick once the
    // debouncing base class lets the click through.
    view.setOnClickListener(new LayoutHbClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view.setOnClickListener(new BtnPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_wx, "field 'layout_wx'");
    target.layout_wx = finder.castView(view, R.id.layout_wx, "field 'layout_wx'");
    // btn_back and layout_arrows have no target field, so only their listeners are set.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new BtnBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_arrows, "method 'onClick'");
    view.setOnClickListener(new LayoutArrowsClickListener(this, target));
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay on the views and keep their
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.layout_content = null;
    target.tv_point = null;
    target.tv_total_price = null;
    target.tv_unit = null;
    target.rg_pay_mode = null;
    target.tv_credit = null;
    target.tv_hb_count = null;
    target.tv_hb_desc = null;
    target.iv_arrows_info = null;
    target.layout_hb = null;
    target.btn_pay = null;
    target.layout_wx = null;
  }
}
