/*
 * Forwards a debounced click on the WeChat share binding of InviteActivity$$ViewBinder to
 * InviteActivity.onClick, which branches on the view passed in.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteShareWxClickListener extends DebouncingOnClickListener {
    final InviteActivity$$ViewBinder binder;
    final InviteActivity activity;

    InviteShareWxClickListener(InviteActivity$$ViewBinder viewBinder, InviteActivity activity) {
        this.binder = viewBinder;
        this.activity = activity;
    }

    /**
     * Runs only after the debouncing base accepts the click.
     */
    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
