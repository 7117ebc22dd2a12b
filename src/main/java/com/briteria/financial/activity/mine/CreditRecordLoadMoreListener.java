/*
 * Click listener that calls resumeMore on the activity's recordAdapter. This is the counterpart of
 * the pauseMore call that CreditRecordObserver makes when a page fails.
 */
package com.briteria.financial.activity.mine;

import android.view.View;

class CreditRecordLoadMoreListener implements View.OnClickListener {
    final CreditRecordActivity activity;

    CreditRecordLoadMoreListener(CreditRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.recordAdapter.resumeMore();
    }
}
