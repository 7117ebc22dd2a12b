/*
 * Wires the share details screen. bind looks up each view by id in source, casts it into the
 * matching field of the activity, and attaches debounced click listeners to the share and back
 * buttons. unbind later clears those fields. Every lookup is required, so bind must run after the
 * content view is set, and ButterKnife throws when an id is absent, quoting the description string
 * in its message.
 */
package com.briteria.financial.activity.share;

import android.view.View;

import butterknife.ButterKnife;

import com.briteria.financial.R;

public class ShareDetailsActivity$$ViewBinder<T extends ShareDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_period, "field 'tv_period'");
    target.tv_period = finder.castView(view, R.id.tv_period, "field 'tv_period'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_acceptanceSpeech, "field 'tv_acceptanceSpeech'");
    target.tv_acceptanceSpeech = finder.castView(view, R.id.tv_acceptanceSpeech, "field 'tv_acceptanceSpeech'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onClick'");
    target.btn_share = finder.castView(view, R.id.btn_share, "field 'btn_share'");
    // The share button is both a field and a click target, so it gets a listener once its field is
    // assigned.
    view.setOnClickListener(new ShareButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.lv_share, "field 'lv_share'");
    target.lv_share = finder.castView(view, R.id.lv_share, "field 'lv_share'");
    // The back button has no field, only a listener, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new ShareBackClickListener(this, target));
  }

  /**
   * Only fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.iv_header = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_product_name = null;
    target.tv_period = null;
    target.tv_date = null;
    target.tv_acceptanceSpeech = null;
    target.btn_share = null;
    target.lv_share = null;
  }
}
