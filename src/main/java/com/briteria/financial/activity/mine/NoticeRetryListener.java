/*
 * Retry click for the notice list that calls resumeMore, so loading more notices starts again
 * after pauseMore.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

class NoticeRetryListener implements View.OnClickListener {

    final NoticeActivity activity;

    NoticeRetryListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.resumeMore();
    }
}
