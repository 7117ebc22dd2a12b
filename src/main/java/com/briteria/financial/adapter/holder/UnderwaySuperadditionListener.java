/*
 * Click handler for the add button of an underway row. Each click passes the row's context and the
 * bound item's goods id to GoodsManager.updateGoods.
 */
package com.briteria.financial.adapter.holder;

import android.view.View;

import com.briteria.financial.sync.GoodsManager;
import com.briteria.financial.net.response.TradeResponse;

class UnderwaySuperadditionListener implements View.OnClickListener {
    final UnderwayHolder holder;
    final TradeResponse contentItem;

    UnderwaySuperadditionListener(UnderwayHolder holder, TradeResponse tradeResponse) {
        this.holder = holder;
        this.contentItem = tradeResponse;
    }

    @Override
    public void onClick(View v) {
        // The goods id is read at click time from the item captured when the row was bound.
        GoodsManager.getInstance().updateGoods(this.holder.getContext(), this.contentItem.getGoodsId());
    }
}
