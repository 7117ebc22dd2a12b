/*
 * ButterKnife binder for CouponActivity. bind assigns the coupon list to lv_coupon and gives the
 * back and refresh views listener objects of their own, which keep the target. unbind clears only
 * lv_coupon, and findRequiredView fails if a view is missing from the layout.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

/**
 * Binds the coupon list; back and refresh go to CouponActivity.onClick.
 */
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'lv_coupon'");
    target.lv_coupon = finder.castView(view, R.id.lv_coupon, "field 'lv_coupon'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new CouponBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    view.setOnClickListener(new CouponRefreshClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.lv_coupon = null;
  }
}
