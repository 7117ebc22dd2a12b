/*
 * Click handler that calls resumeMore on the adapter of PassedPublishActivity when its view is
 * clicked.
 */
package com.briteria.financial.activity.home;

import android.view.View;

class PassedPublishResumeListener implements View.OnClickListener {
    final PassedPublishActivity activity;
    PassedPublishResumeListener(PassedPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.resumeMore();
    }

}
