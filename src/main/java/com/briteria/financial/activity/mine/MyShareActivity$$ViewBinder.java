/*
 * Connects MyShareActivity to its layout for ButterKnife. bind stores the required list view in
 * lv_show and sends debounced back-button clicks to the activity's onClick. unbind nulls lv_show,
 * while the back button keeps its listener.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class MyShareActivity$$ViewBinder<T extends com.briteria.financial.activity.mine.MyShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lv_show'");
    target.lv_show = finder.castView(view, R.id.lv_show, "field 'lv_show'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.lv_show = null;
  }
}
