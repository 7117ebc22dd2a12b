/*
 * ButterKnife binder for AddCreditActivity. bind assigns the points text, the recharge radio
 * group, the other-amount input and the pay button to the activity's fields, and attaches a
 * separate listener object to the pay button and to the back button. unbind clears the four fields
 * and leaves the listeners in place. A view missing from the layout makes findRequiredView fail
 * with the quoted field or method name.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

/**
 * Binds the points text, the amount group and field, and the pay button; pay and back go to
 * AddCreditActivity.onClick.
 */
public class AddCreditActivity$$ViewBinder<T extends AddCreditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
    view = finder.findRequiredView(source, R.id.rg_recharge, "field 'rg_recharge'");
    target.rg_recharge = finder.castView(view, R.id.rg_recharge, "field 'rg_recharge'");
    view = finder.findRequiredView(source, R.id.et_other, "field 'et_other'");
    target.et_other = finder.castView(view, R.id.et_other, "field 'et_other'");
    // btn_pay is used both as a field, so the activity can disable it while paying, and as a click
    // target.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    view.setOnClickListener(new AddCreditPayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new AddCreditBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tv_point = null;
    target.rg_recharge = null;
    target.et_other = null;
    target.btn_pay = null;
  }
}
