/*
 * Connects NoPwdActivity to its layout for ButterKnife. bind stores the required SlipSwitch in
 * switch_if_no_pwd and makes a debounced tap on the back button call the activity's back method,
 * which takes no view argument. unbind clears only the switch field.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class NoPwdActivity$$ViewBinder<T extends com.briteria.financial.activity.mine.NoPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_if_no_pwd, "field 'switch_if_no_pwd'");
    target.switch_if_no_pwd = finder.castView(view, R.id.switch_if_no_pwd, "field 'switch_if_no_pwd'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.switch_if_no_pwd = null;
  }
}
