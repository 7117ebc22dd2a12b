/*
 * Attaches listener objects to the back and settings buttons of LoginActivity during bind. No
 * fields are bound, so unbind has nothing to clear.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names onBackPressed, the method the activity also uses for the system back
    // key.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(
      new LoginBackListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_setting, "method 'onClick'");
    view.setOnClickListener(
      new LoginSettingListener(this, target)
    );
  }

  @Override public void unbind(T target) {
  }
}
