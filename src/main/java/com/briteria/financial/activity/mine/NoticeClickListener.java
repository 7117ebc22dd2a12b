/*
 * Debounced click listener that forwards the clicked view to NoticeActivity.onClick, so the
 * activity chooses the action, dropping repeat taps that arrive too quickly.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeClickListener extends DebouncingOnClickListener {

    final NoticeActivity$$ViewBinder binder;
    final NoticeActivity activity;

    NoticeClickListener(NoticeActivity$$ViewBinder binder, NoticeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
