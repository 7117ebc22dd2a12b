/*
 * When a cart row's count field loses focus, the typed number is capped at the remaining times and
 * rounded to whole minimum units. The result is saved and written back to the field. On gaining
 * focus, the cursor only moves to the end.
 */
package com.briteria.financial.adapter;

import android.view.View;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

class CartCountFocusListener implements View.OnFocusChangeListener {

    final CartHolder holder;
    final ShoppingCartInfo info;

    CartCountFocusListener(CartHolder holder, ShoppingCartInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            try {
                // Example with 40 remaining and a minimum of 10: 25 becomes 20, 55 is capped to
                // 40, and 5 rounds to 0 units, then is raised to 10. Empty or non-numeric text
                // falls back to 10.
                long count = Long.parseLong(holder.countEdit.getText().toString().trim());
                // 剩余可夺宝次数
                long maxTimes = info.crowdfundingTotalTimes - info.crowdfundingTimes;
                // 购买次数不超过剩余次数
                count = (count <= maxTimes) ? count : maxTimes;
                // 以最小夺宝次数为单位取整，至少一个单位
                info.count = Math.max(count / info.crowdfundingMinTimes, 1) * info.crowdfundingMinTimes;
            } catch (NumberFormatException nfe) {
                // 输入无效时恢复为最低购买次数
                info.count = info.crowdfundingMinTimes;
            }
            // Both the parsed path and the fallback path reach this save.
            DatabaseManager.getInstance(holder.getContext()).update(info);
            holder.countEdit.setText(info.count + "");
        } else {
            // 获取焦点后，将光标移至文字末尾
            holder.adapter.moveCursorToEnd(holder.countEdit);
        }
    }
}
