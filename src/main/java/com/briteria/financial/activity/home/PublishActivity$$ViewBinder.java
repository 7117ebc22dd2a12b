/*
 * ButterKnife binder for PublishActivity. It stores no fields and only puts a listener on the back
 * button, so unbind has nothing to clear.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

/**
 * Routes the back button to PublishActivity.onClick.
 */
public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new PublishActivityClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
