/*
 * Resumes the category adapter's load-more when the retry view is clicked, after a failed page
 * request or error paused it.
 */
package com.briteria.financial.activity.home;

import android.view.View;

class CategoryRetryClickListener implements View.OnClickListener {

    final CategoryActivity activity;

    CategoryRetryClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.adapter.resumeMore();
    }
}
