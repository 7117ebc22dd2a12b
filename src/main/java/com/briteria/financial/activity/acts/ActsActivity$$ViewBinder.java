/*
 * Binds the back button of ActsActivity to a debounced listener that calls onBackPressed. No
 * fields are bound, so unbind has nothing to clear.
 */
package com.briteria.financial.activity.acts;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

public class ActsActivity$$ViewBinder<T extends ActsActivity>
        implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks btn_back, and the description string names the
    // method in that error.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(new ActsBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
