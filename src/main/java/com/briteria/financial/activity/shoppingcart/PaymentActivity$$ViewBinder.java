/*
 * Connects PaymentActivity's layout to its fields for ButterKnife.bind. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. It also
 * attaches a debouncing listener to four clickable views, each of which calls target.onClick.
 * unbind later clears the field references so the activity stops holding views, while the
 * listeners remain set on the views. findRequiredView fails when an id is absent from the layout,
 * and the description string names what needed it.
 */
package com.briteria.financial.activity.shoppingcart;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class PaymentActivity$$ViewBinder<T extends com.briteria.financial.activity.shoppingcart.PaymentActivity> implements ButterKnife.ViewBinder<T> {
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
    // layout_hb and btn_pay are both stored in fields and clickable, so their description names
    // the field and the method; it only appears in the failure message.
    view = finder.findRequiredView(source, R.id.layout_hb, "field 'layout_hb' and method 'onClick'");
    target.layout_hb = finder.castView(view, R.id.layout_hb, "field 'layout_hb'");
    view.setOnClickListener(new PaymentHbClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view.setOnClickListener(new PaymentPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_wx, "field 'layout_wx'");
    target.layout_wx = finder.castView(view, R.id.layout_wx, "field 'layout_wx'");
    // btn_back and layout_arrows have no field in the activity; they are looked up only to attach
    // listeners, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new PaymentBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_arrows, "method 'onClick'");
    view.setOnClickListener(new PaymentArrowsClickListener(this, target));
  }

  /**
   * Clears exactly the twelve fields set in bind; the activity must not touch these views after
   * this runs.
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
