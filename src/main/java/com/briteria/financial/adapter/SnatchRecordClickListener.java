/*
 * Handles a tap on a snatch record row by asking GoodsManager to update the goods whose id is on
 * that row's trade response.
 */
package com.briteria.financial.adapter;

import android.view.View;

import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.sync.GoodsManager;

class SnatchRecordClickListener implements View.OnClickListener{

    final UserSnatchRecordAdapter.UserSnatchRecordHolder holder;
    final TradeResponse response;

    SnatchRecordClickListener(UserSnatchRecordAdapter.UserSnatchRecordHolder holder, TradeResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        GoodsManager.getInstance().updateGoods(holder.getContext(), response.getGoodsId());
    }
}
