/*
 * Runnable that calls ToastUtil.hide on the activity's context and then
 * GoodsDetailsActivity.refreshGoodsStatus, in that order, on whatever thread runs it.
 */
package com.briteria.financial.activity.home;

import com.briteria.financial.util.ToastUtil;

class GoodsDetailsRefreshStatusRunnable implements Runnable {
    final GoodsDetailsActivity activity;
    GoodsDetailsRefreshStatusRunnable(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.hide(activity.context, "dofinish goodsDetails");
        activity.refreshGoodsStatus();
    }
}
