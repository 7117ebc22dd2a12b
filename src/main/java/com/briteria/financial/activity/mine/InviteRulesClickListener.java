/*
 * Forwards a debounced click on the rules binding of InviteActivity$$ViewBinder to
 * InviteActivity.onClick, which branches on the view passed in.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteRulesClickListener extends DebouncingOnClickListener {
    final InviteActivity$$ViewBinder binder;
    final InviteActivity activity;

    InviteRulesClickListener(InviteActivity$$ViewBinder viewBinder, InviteActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * Called only for clicks that pass the debouncing base.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
