/*
 * Attaches a listener to the back button of ForgetPwdActivity during bind. No fields are bound, so
 * unbind has nothing to clear.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(
      new ForgetPwdBackClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
  }
}
