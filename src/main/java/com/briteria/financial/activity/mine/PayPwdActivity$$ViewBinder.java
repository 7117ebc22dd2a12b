/*
 * Connects PayPwdActivity to its layout for ButterKnife. bind stores the required title view in
 * tv_title and puts a PayPwdBackClickListener on the back button, which calls the activity's
 * onBackPressed. unbind clears only tv_title.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class PayPwdActivity$$ViewBinder<T extends com.briteria.financial.activity.mine.PayPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(
      new PayPwdBackClickListener(target));
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }

  /**
   * Unlike the debouncing listeners, this one forwards every tap, and it keeps its own reference
   * to the activity after unbind.
   */
  public class PayPwdBackClickListener implements android.view.View.OnClickListener {
    private T target;

    public PayPwdBackClickListener (T target) {
      this.target = target;
    }

    @Override public void onClick(
      android.view.View p0
    ) {
      target.onBackPressed();
    }
  }
}
