/*
 * Adds one minimum unit to a cart count, capped at the remaining times. It saves the entry, shows
 * the new count in the row's field and redraws the adapter.
 */
package com.briteria.financial.adapter;

import android.view.View;
import android.widget.EditText;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

class PlusClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final ShoppingCartInfo info;
    final EditText countEdit;

    PlusClickListener(ShoppingCartAdapter adapter, ShoppingCartInfo info, EditText countEdit) {
        this.adapter = adapter;
        this.info = info;
        this.countEdit = countEdit;
    }

    @Override
    public void onClick(View v) {
        long count = info.count;
        count += info.crowdfundingMinTimes;
        // 剩余可夺宝次数
        long maxTimes = info.crowdfundingTotalTimes - info.crowdfundingTimes;
        // 购买次数不超过剩余次数
        count = (count <= maxTimes) ? count : maxTimes;
        // With a count of 30, a minimum of 10 and 35 remaining, the new count is 35, not 40.
        info.count = count;
        DatabaseManager.getInstance(adapter.context).update(info);
        countEdit.setText(info.count + "");
        adapter.notifyDataSetChanged();
    }
}
