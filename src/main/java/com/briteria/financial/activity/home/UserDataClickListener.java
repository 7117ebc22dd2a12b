/*
 * Forwards debounced clicks to UserDataActivity.onClick, which decides the action from the clicked
 * view. The ButterKnife base class drops taps that repeat too quickly.
 */
package com.briteria.financial.activity.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserDataClickListener extends DebouncingOnClickListener {

    final UserDataActivity$$ViewBinder binder;
    final UserDataActivity activity;

    UserDataClickListener(UserDataActivity$$ViewBinder binder, UserDataActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
