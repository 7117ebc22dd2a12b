/*
 * Forwards a debounced click on a view bound through EditShareActivity$$ViewBinder to
 * EditShareActivity.onClick, which chooses the action by view.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditShareFirstClickListener extends DebouncingOnClickListener {
    final EditShareActivity$$ViewBinder binder;
    final EditShareActivity activity;

    EditShareFirstClickListener(EditShareActivity$$ViewBinder viewBinder, EditShareActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * Reached only for clicks accepted by the debouncing base class.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
