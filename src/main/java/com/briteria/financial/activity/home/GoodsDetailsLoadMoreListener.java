/*
 * Click handler that calls resumeMore on the goods details activity's tradeUserAdapter.
 */
package com.briteria.financial.activity.home;

import android.view.View;

class GoodsDetailsLoadMoreListener implements View.OnClickListener {
    final GoodsDetailsActivity activity;

    GoodsDetailsLoadMoreListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tradeUserAdapter.resumeMore();
    }
}
