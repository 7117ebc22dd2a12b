/*
 * Debounced click listener that forwards clicks to MyLotteryActivity.onClick with the clicked
 * view, letting the activity branch by view while rapid repeat taps are dropped.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyLotteryClickListener extends DebouncingOnClickListener {

    final MyLotteryActivity$$ViewBinder binder;
    final MyLotteryActivity activity;

    MyLotteryClickListener(MyLotteryActivity$$ViewBinder binder, MyLotteryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
