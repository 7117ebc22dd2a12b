/*
 * Adds one minimum unit to a cart entry's count, capped at the goods' remaining times. It then
 * saves the entry, shows the new count and redraws the list.
 */
package com.briteria.financial.adapter;

import android.view.View;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

class CartPlusListener implements View.OnClickListener{

    final CartHolder holder;
    final ShoppingCartInfo info;

    CartPlusListener(CartHolder holder, ShoppingCartInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        long count = info.count;
        count += info.crowdfundingMinTimes;
        // 剩余可夺宝次数
        long maxTimes = info.crowdfundingTotalTimes - info.crowdfundingTimes;
        // 购买次数不超过剩余次数
        count = (count <= maxTimes) ? count : maxTimes;
        // With a count of 10, a minimum of 10 and 15 remaining: 20 is capped to 15, so after
        // capping the count need not be a multiple of the minimum.
        info.count = count;
        DatabaseManager.getInstance(holder.getContext()).update(info);
        holder.countEdit.setText(info.count + "");
        holder.adapter.notifyDataSetChanged();
    }
}
