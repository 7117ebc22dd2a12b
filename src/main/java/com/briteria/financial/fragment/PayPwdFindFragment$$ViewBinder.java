/*
 * Binds PayPwdFindFragment's four views from the source and sends clicks on both buttons to the
 * fragment's single onClick. unbind nulls the same four fields so the fragment drops the old
 * views.
 */
package com.briteria.financial.fragment;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class PayPwdFindFragment$$ViewBinder<T extends PayPwdFindFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view says
    // what needed it.
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btn_setting' and method 'onClick'");
    target.btn_setting = finder.castView(view, R.id.btn_setting, "field 'btn_setting'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // btn_setting and btn_code share this handler, so the fragment's onClick has to tell them
        // apart by the view p0 it receives.
        target.onClick(p0);
      }
    });
    // tv_phone and et_code are bound without a listener; they are only displayed or read.
    target.tv_phone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'"), R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = finder.castView(view, R.id.btn_code, "field 'btn_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.et_code = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'et_code'"), R.id.et_code, "field 'et_code'");
  }

  /**
   * Clears every field set in bind, in the same order.
   */
  @Override public void unbind(T target) {
    target.btn_setting = null;
    target.tv_phone = null;
    target.btn_code = null;
    target.et_code = null;
  }
}
