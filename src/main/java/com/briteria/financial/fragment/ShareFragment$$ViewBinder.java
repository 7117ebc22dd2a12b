/*
 * Looks up the views that ShareFragment declares as fields, casts them and stores them on the
 * fragment. It also routes clicks on fab and btn_back to the fragment's onClick through debouncing
 * listeners. unbind clears the stored fields so the fragment no longer holds the views.
 */
package com.briteria.financial.fragment;

import android.view.View;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

/**
 * @Description : 晒单
 */
public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T fragment, Object object) {
        fragment.lv_show = finder.castView(finder.findRequiredView(object, R.id.lv_show, "field 'lv_show'"), R.id.lv_show, "field 'lv_show'");
        fragment.layout_show = finder.castView(finder.findRequiredView(object, R.id.layout_show, "field 'layout_show'"), R.id.layout_show, "field 'layout_show'");
        // One lookup serves both the fab field and its click listener.
        View view = finder.findRequiredView(object, R.id.fab, "field 'fab' and method 'onClick'");
        fragment.fab = finder.castView(view, R.id.fab, "field 'fab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        // btn_back has only a click binding and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(object, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay on the views.
        target.lv_show = null;
        target.layout_show = null;
        target.fab = null;
    }
}
