/*
 * Binds SnatchInfoActivity's views. bind finds the lottery-number grid and the title, period and
 * count text views in source and stores each on the target, then gives the back button a click
 * listener built from this binder and the target. unbind nulls the four stored fields in the same
 * order; the back button has no field to clear.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class SnatchInfoActivity$$ViewBinder<T extends com.briteria.financial.activity.home.SnatchInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_info, "field 'lv_info'");
    target.lv_info = finder.castView(view, R.id.lv_info, "field 'lv_info'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = finder.castView(view, R.id.tv_period, "field 'tv_period'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new SnatchInfoClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.lv_info = null;
    target.tv_title = null;
    target.tv_period = null;
    target.tv_count = null;
  }
}
