/*
 * A second debounced click listener for NoticeActivity that likewise hands the clicked view to
 * onClick, leaving the activity to branch on which view was tapped.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeSecondClickListener extends DebouncingOnClickListener {

    final NoticeActivity$$ViewBinder binder;
    final NoticeActivity activity;

    NoticeSecondClickListener(NoticeActivity$$ViewBinder binder, NoticeActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
