/*
 * ButterKnife calls bind with the fragment and its inflated view, and calls unbind when the
 * fragment releases its views. The fields assigned here are SettingPwdFragment's @Bind fields.
 */
package com.briteria.financial.fragment;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

/**
 * Binds the three views and wires btn_confirm to confirmPassword. Every view is required, so a layout
 * missing any of these ids throws during bind.
 */
public class SettingPwdFragment$$ViewBinder<T extends SettingPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'");
    target.et_confirm_pwd = finder.castView(view, R.id.et_confirm_pwd, "field 'et_confirm_pwd'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'confirmPassword'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap starts a single confirmPassword call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.confirmPassword();
      }
    });
  }

  /**
   * Clears only the fields; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.et_pwd = null;
    target.et_confirm_pwd = null;
    target.btn_confirm = null;
  }
}
