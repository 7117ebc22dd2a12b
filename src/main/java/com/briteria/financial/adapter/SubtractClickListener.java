package com.briteria.financial.adapter;

import android.view.View;
import android.widget.EditText;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

/**
 * Takes one minimum unit off a cart count only while the result stays positive. The new count is
 * saved, shown in the row's field, and the adapter redraws.
 */
class SubtractClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final ShoppingCartInfo info;
    final EditText countEdit;

    SubtractClickListener(ShoppingCartAdapter adapter, ShoppingCartInfo info, EditText countEdit) {
        this.adapter = adapter;
        this.info = info;
        this.countEdit = countEdit;
    }

    @Override
    public void onClick(View v) {
        if (info.count > 0) {
            // With a minimum of 10, a count of 15 becomes 5, while a count of 10 stays 10, since
            // 10 - 10 is not greater than 0.
            if (info.count - info.crowdfundingMinTimes > 0) {// 不可低于最低购买次数
                info.count -= info.crowdfundingMinTimes;
                DatabaseManager.getInstance(adapter.context).update(info);
                countEdit.setText(info.count + "");
                adapter.notifyDataSetChanged();
            }
        }
    }
}
