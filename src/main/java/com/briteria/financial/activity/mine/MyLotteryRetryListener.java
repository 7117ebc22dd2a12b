/*
 * Retry click for the lottery list that calls resumeMore, restarting the load-more that pauseMore
 * halted after a failed page.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

class MyLotteryRetryListener implements View.OnClickListener {

    final MyLotteryActivity activity;

    MyLotteryRetryListener(MyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.resumeMore();
    }
}
