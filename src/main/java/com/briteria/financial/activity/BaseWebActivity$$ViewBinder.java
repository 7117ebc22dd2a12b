/*
 * ButterKnife view binder for BaseWebActivity. bind looks up the title text, progress bar and web
 * view by id, assigns them to the activity's package-private fields, and puts a click listener on
 * the back button; unbind clears those fields. findRequiredView fails when a view is missing from
 * the layout, and the quoted string names the field or method in that error.
 */
package com.briteria.financial.activity;

import android.view.View;

import com.briteria.financial.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Binds BaseWebActivity's views and sends the back button to onClick.
 */
public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
        target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
        view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
        target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        // The back button is not stored in a field; only its listener keeps a reference to the
        // target.
        view.setOnClickListener(new BaseWebClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.tv_title = null;
        target.pb_progress = null;
        target.wv_content = null;
    }
}
