/*
 * Forwards debounced clicks to PublishActivity.onClick, which selects the action from the clicked
 * view. The ButterKnife base class discards taps that repeat too quickly.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PublishActivityClickListener extends DebouncingOnClickListener {

    final PublishActivity$$ViewBinder binder;
    final PublishActivity activity;

    PublishActivityClickListener(PublishActivity$$ViewBinder binder, PublishActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
