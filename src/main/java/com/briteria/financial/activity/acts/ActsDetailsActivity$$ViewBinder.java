/*
 * Binds the WebView, progress bar and title of ActsDetailsActivity and wires only the back
 * button's click. It clears those three fields on unbind.
 */
package com.briteria.financial.activity.acts;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.briteria.financial.R;

public class ActsDetailsActivity$$ViewBinder<T extends ActsDetailsActivity>
        implements ViewBinder<T> {

  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the field's type, and findRequiredView fails fast if the
    // id is absent.
    target.wv_content = finder.castView(finder.findRequiredView(
        source, R.id.wv_content, "field 'wv_content'"), R.id.wv_content, "field 'wv_content'");
    target.pb_progress = finder.castView(finder.findRequiredView(
        source, R.id.pb_progress, "field 'pb_progress'"), R.id.pb_progress, "field 'pb_progress'");
    target.tv_title = finder.castView(finder.findRequiredView(
        source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    // Only btn_back is wired here, even though the activity's onClick also switches on other ids.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new ActsDetailsClickListener(this, target));
  }

  /**
   * Nulling the fields lets the views be released with the activity.
   */
  @Override public void unbind(T target) {
    target.wv_content = null;
    target.pb_progress = null;
    target.tv_title = null;
  }
}
