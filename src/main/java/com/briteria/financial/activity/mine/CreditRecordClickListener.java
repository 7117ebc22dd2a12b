/*
 * Forwards a debounced click on a view bound through CreditRecordActivity$$ViewBinder to
 * CreditRecordActivity.onClick, which decides the action from the view passed in.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditRecordClickListener extends DebouncingOnClickListener {
    final CreditRecordActivity$$ViewBinder binder;
    final CreditRecordActivity activity;

    CreditRecordClickListener(CreditRecordActivity$$ViewBinder viewBinder, CreditRecordActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * Called only after the debouncing base accepts the click.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
