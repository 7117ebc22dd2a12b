/*
 * Binds SnatchFragment's views after its layout is inflated. bind finds the grid and the floating
 * button by id and stores them in the fragment's fields. It also sends taps on the button through
 * a debouncing listener to the fragment's onClick. unbind clears both fields.
 */
package com.briteria.financial.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.briteria.financial.R;

public class SnatchFragment$$ViewBinder<T extends SnatchFragment> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_snatch, "field 'gv_snatch'");
        target.gv_snatch = finder.castView(view, R.id.gv_snatch, "field 'gv_snatch'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        // The listener goes on the found view itself, so it stays on the button after unbind nulls
        // the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.gv_snatch = null;
        target.fab = null;
    }
}
