/*
 * Wires CreditManagerActivity's layout views into its fields and click handling. bind looks up
 * each required view by id in the source and casts it into the matching target field. Clicks on
 * the add button, the activate link and the back button all go to the target's single onClick.
 * unbind clears the same five view fields so the activity stops holding the views.
 */
package com.briteria.financial.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.briteria.financial.R;

public class CreditManagerActivity$$ViewBinder<T extends CreditManagerActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so the layout
        // must contain every id looked up in this method.
        view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
        target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
        // Clicks pass through a debouncing listener, which drops rapid repeat clicks, before
        // reaching onClick, where the view id picks the action.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        target.tv_available = finder.castView(finder.findRequiredView(source, R.id.tv_available, "field 'tv_available'"), R.id.tv_available, "field 'tv_available'");
        target.tv_frozen = finder.castView(finder.findRequiredView(source, R.id.tv_frozen, "field 'tv_frozen'"), R.id.tv_frozen, "field 'tv_frozen'");
        target.tv_total = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
        view = finder.findRequiredView(source, R.id.tv_activate, "field 'tv_activate' and method 'onClick'");
        target.tv_activate = finder.castView(view, R.id.tv_activate, "field 'tv_activate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The back button is looked up only to attach its listener; no field holds it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only fields set in bind are nulled here.
     */
    @Override public void unbind(T target) {
        target.btn_add = null;
        target.tv_available = null;
        target.tv_frozen = null;
        target.tv_total = null;
        target.tv_activate = null;
    }
}
