package com.briteria.financial.activity.home;

import com.briteria.financial.util.ToastUtil;

/**
 * Shows a message, then refreshes the goods status.
 */
class GoodsDetailsFinishRunnable implements Runnable {
    final GoodsDetailsActivity activity;
    GoodsDetailsFinishRunnable(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.hide(activity.context, "dofinish goodsDetails");
        activity.refreshGoodsStatus();
    }
}
