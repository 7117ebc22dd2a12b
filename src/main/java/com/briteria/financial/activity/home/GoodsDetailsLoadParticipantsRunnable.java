/*
 * A deferred step for GoodsDetailsActivity. When run, it hides the toast and then loads
 * participants for the activity's goods field, which is read at run time rather than at
 * construction.
 */
package com.briteria.financial.activity.home;

import com.briteria.financial.util.ToastUtil;

class GoodsDetailsLoadParticipantsRunnable implements Runnable {

    final GoodsDetailsActivity activity;

    GoodsDetailsLoadParticipantsRunnable(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtil.hide(this.activity.context, "dofinish goodsDetails");
        this.activity.loadParticipants(this.activity.goods);
    }
}
