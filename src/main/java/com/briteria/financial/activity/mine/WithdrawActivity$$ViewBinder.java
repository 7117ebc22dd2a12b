/*
 * Butter Knife binder for WithdrawActivity. bind looks up btn_withdraw and tv_available and casts
 * them into the activity's fields. It then attaches debounced listeners to btn_back and
 * layout_withdraw_mode that forward to onClick. findRequiredView throws if an id is missing from
 * the layout.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.btn_withdraw = finder.castView(finder.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw'"), R.id.btn_withdraw, "field 'btn_withdraw'");
    target.tv_available = finder.castView(finder.findRequiredView(source, R.id.tv_available, "field 'tv_available'"), R.id.tv_available, "field 'tv_available'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new WithdrawBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_withdraw_mode, "method 'onClick'");
    view.setOnClickListener(new WithdrawModeClickListener(this, target));
  }

  /**
   * Only the two fields are nulled; the click listeners remain set on their views.
   */
  @Override public void unbind(T target) {
    target.btn_withdraw = null;
    target.tv_available = null;
  }
}
