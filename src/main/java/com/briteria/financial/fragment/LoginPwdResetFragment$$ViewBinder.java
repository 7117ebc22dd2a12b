/*
 * Connects the fragment's reset button and its two password fields to views looked up in the given
 * source, and sends button clicks to the fragment's onClick through a debouncing listener. bind
 * must run before the fragment reads these fields, and unbind sets them back to null.
 */
package com.briteria.financial.fragment;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class LoginPwdResetFragment$$ViewBinder<T extends LoginPwdResetFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onClick'");
    target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
    // The listener is attached to the button view here, before the shared view variable is reused
    // for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'");
    target.et_confirm_pwd = finder.castView(view, R.id.et_confirm_pwd, "field 'et_confirm_pwd'");
  }

  @Override public void unbind(T target) {
    target.btn_reset = null;
    target.et_pwd = null;
    target.et_confirm_pwd = null;
  }
}
