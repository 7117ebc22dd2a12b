package com.briteria.financial.activity.home;

import com.briteria.financial.util.ToastUtil;

/**
 * Shows a short notice, then passes the current goods back to the activity.
 */
class GoodsDetailsFinishRunnable2 implements Runnable {

    final GoodsDetailsActivity activity;

    GoodsDetailsFinishRunnable2(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtil.hide(this.activity.context, "dofinish goodsDetails");
        this.activity.loadParticipants(this.activity.goods);
    }
}
