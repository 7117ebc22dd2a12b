/*
 * Binds PassedPublishActivity's views. bind finds lv_publish in source and stores it on the
 * target, then attaches a click listener, built from this binder and the target, to the back
 * button. unbind nulls the stored list.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class PassedPublishActivity$$ViewBinder<T extends com.briteria.financial.activity.home.PassedPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_publish, "field 'lv_publish'");
    target.lv_publish = finder.castView(view, R.id.lv_publish, "field 'lv_publish'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new PassedPublishClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.lv_publish = null;
  }
}
