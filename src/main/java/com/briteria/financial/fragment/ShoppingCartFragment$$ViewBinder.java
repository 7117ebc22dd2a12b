/*
 * Wires ShoppingCartFragment's views: bind looks up the edit button and the content container by
 * id, stores them in the target's fields, and sends clicks on the edit and search buttons to the
 * target's onClick through debouncing listeners. unbind clears the two fields again.
 */
package com.briteria.financial.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names the field and method in that failure.
        view = finder.findRequiredView(source, R.id.btn_edit, "field 'btn_edit' and method 'onClick'");
        target.btn_edit = finder.castView(view, R.id.btn_edit, "field 'btn_edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.layout_contains = finder.castView(finder.findRequiredView(source, R.id.layout_contains, "field 'layout_contains'"), R.id.layout_contains, "field 'layout_contains'");
        view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * The search button is never stored in a field, so only two fields are cleared here.
     */
    @Override public void unbind(T target) {
        target.btn_edit = null;
        target.layout_contains = null;
    }
}
