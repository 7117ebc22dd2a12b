/*
 * Binds the pay result screen: bind fills the list and info fields from source by id and gives the
 * back, record and snatch buttons debounced listeners; unbind nulls the two fields.
 */
package com.briteria.financial.activity.shoppingcart;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.lv_payresult, "field 'lv_payresult'");
    target.lv_payresult = finder.castView(view, R.id.lv_payresult, "field 'lv_payresult'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    // These three buttons have no fields, only listeners, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new PayResultBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_result, "method 'onClick'");
    view.setOnClickListener(new PayResultRecordClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_snatch, "method 'onClick'");
    view.setOnClickListener(new PayResultSnatchClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.lv_payresult = null;
    target.tv_info = null;
  }
}
