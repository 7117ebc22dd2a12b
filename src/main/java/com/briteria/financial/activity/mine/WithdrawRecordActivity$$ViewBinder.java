/*
 * Butter Knife binder for WithdrawRecordActivity. bind looks up the view pager, the select layout
 * and the divider and casts them into the activity's fields. It then attaches debounced listeners
 * to layout_status, layout_time and btn_back, each forwarding to the activity's onClick.
 * findRequiredView throws if an id is missing from the inflated layout.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

public class WithdrawRecordActivity$$ViewBinder<T extends WithdrawRecordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.vp_withdraw_record = finder.castView(finder.findRequiredView(source, R.id.vp_withdraw_record, "field 'vp_withdraw_record'"), R.id.vp_withdraw_record, "field 'vp_withdraw_record'");
    target.layout_select = finder.castView(finder.findRequiredView(source, R.id.layout_select, "field 'layout_select'"), R.id.layout_select, "field 'layout_select'");
    target.iv_divider = finder.castView(finder.findRequiredView(source, R.id.iv_divider, "field 'iv_divider'"), R.id.iv_divider, "field 'iv_divider'");
    View view;
    view = finder.findRequiredView(source, R.id.layout_status, "method 'onClick'");
    view.setOnClickListener(new WithdrawRecordStatusClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_time, "method 'onClick'");
    view.setOnClickListener(new WithdrawRecordTimeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new WithdrawRecordBackClickListener(this, target));
  }

  /**
   * Only the three view fields are cleared. The activity calls this through ButterKnife.unbind in
   * onDestroy, after which those fields must not be read.
   */
  @Override public void unbind(T target) {
    target.vp_withdraw_record = null;
    target.layout_select = null;
    target.iv_divider = null;
  }
}
