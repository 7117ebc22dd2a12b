/*
 * Binds SnatchRecordActivity's pager and tab indicator fields and forwards back-button taps to
 * target.onClick through a debouncing listener. unbind nulls the two fields and leaves the
 * listener in place.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class SnatchRecordActivity$$ViewBinder<T extends com.briteria.financial.activity.mine.SnatchRecordActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_record, "field 'vp_record'");
    target.vp_record = finder.castView(view, R.id.vp_record, "field 'vp_record'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // btn_back is bound for clicks only, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vp_record = null;
    target.indicator = null;
  }
}
