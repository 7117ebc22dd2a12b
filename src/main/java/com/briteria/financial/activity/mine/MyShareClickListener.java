/*
 * Debounced click listener that hands the clicked view to MyShareActivity.onClick, where the
 * activity decides the action, with quick repeat taps dropped by the base class.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyShareClickListener extends DebouncingOnClickListener {

    final MyShareActivity$$ViewBinder binder;
    final MyShareActivity activity;

    MyShareClickListener(MyShareActivity$$ViewBinder binder, MyShareActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
