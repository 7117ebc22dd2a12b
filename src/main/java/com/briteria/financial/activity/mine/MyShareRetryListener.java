/*
 * Retry click for the share list that calls resumeMore, so paging paused by pauseMore after an
 * error starts again.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

class MyShareRetryListener implements View.OnClickListener {

    final MyShareActivity activity;

    MyShareRetryListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.resumeMore();
    }
}
