/*
 * Takes one minimum unit off a cart entry's count, then saves it, shows it and redraws the list.
 */
package com.briteria.financial.adapter;

import android.view.View;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

class CartSubtractListener implements View.OnClickListener{

    final CartHolder holder;
    final ShoppingCartInfo info;

    CartSubtractListener(CartHolder holder, ShoppingCartInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info.count > 0) {
            // The subtraction happens only if the count stays above zero. With a minimum of 10, a
            // count of 20 becomes 10, while a count of 10 is left as it is.
            if (info.count - info.crowdfundingMinTimes > 0) {// 不可低于最低购买次数
                info.count -= info.crowdfundingMinTimes;
                DatabaseManager.getInstance(holder.getContext()).update(info);
                holder.countEdit.setText(info.count + "");
                holder.adapter.notifyDataSetChanged();
            }
        }
    }
}
