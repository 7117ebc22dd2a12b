/*
 * Connects an AddonAccountActivity to its layout. bind looks up the title text view and stores it
 * in the activity, and routes taps on the back button to the activity's onBackPressed. unbind
 * clears the stored field so the activity no longer holds the view.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class AddonAccountActivity$$ViewBinder<T extends AddonAccountActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so the layout and the field have to match.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackPressed();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
