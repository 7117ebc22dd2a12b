/*
 * Connects ProfileActivity's annotated view fields and its click handler to the inflated layout.
 * bind looks up each view by id in the given source and stores five of them in the activity's
 * fields. It then gives seven clickable views a debouncing listener, and each listener forwards to
 * target.onClick. unbind clears only those five fields, so it belongs after bind and before the
 * activity drops its views. The click listeners stay attached to their views.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class ProfileActivity$$ViewBinder<T extends com.briteria.financial.activity.mine.ProfileActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted description, when the id is absent from the
    // layout. castView likewise fails on a view of the wrong type. So a layout that does not match
    // makes bind stop instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_header, "field 'iv_header'");
    target.iv_header = finder.castView(view, R.id.iv_header, "field 'iv_header'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
    target.tv_nick = finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_pay_setting, "field 'tv_pay_setting'");
    target.tv_pay_setting = finder.castView(view, R.id.tv_pay_setting, "field 'tv_pay_setting'");
    // layout_notify_pwd is both stored in a field and wired for clicks, so the one view found here
    // is used twice: first cast into the field, then given the listener.
    view = finder.findRequiredView(source, R.id.layout_notify_pwd, "field 'layout_notify_pwd' and method 'onClick'");
    target.layout_notify_pwd = finder.castView(view, R.id.layout_notify_pwd, "field 'layout_notify_pwd'");
    // The debouncing listener ignores a second tap that arrives before clicks are re-enabled on
    // the main thread, so one quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining ids are bound only for clicks and no field holds them, which is why unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_header, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_change_nick, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_pay_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_no_pwd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped here; the listeners set in bind remain on the views.
    target.iv_header = null;
    target.tv_nick = null;
    target.tv_id = null;
    target.tv_pay_setting = null;
    target.layout_notify_pwd = null;
  }
}
