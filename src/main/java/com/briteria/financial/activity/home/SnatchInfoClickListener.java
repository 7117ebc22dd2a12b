/*
 * Forwards debounced clicks to SnatchInfoActivity.onClick, which selects the action from the
 * clicked view. The ButterKnife base class drops quick repeat taps.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SnatchInfoClickListener extends DebouncingOnClickListener {

    final SnatchInfoActivity$$ViewBinder binder;
    final SnatchInfoActivity activity;

    SnatchInfoClickListener(SnatchInfoActivity$$ViewBinder binder, SnatchInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
