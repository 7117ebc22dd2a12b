/*
 * Works like the cart holder's focus listener, but gets the adapter and the field directly. On
 * focus loss, the typed count is capped at the remaining times and rounded down to whole minimum
 * units, with at least one unit. The result is then saved and shown.
 */
package com.briteria.financial.adapter;

import android.view.View;
import android.widget.EditText;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

class CountFocusListener implements View.OnFocusChangeListener {
    final ShoppingCartAdapter adapter;
    final EditText countEdit;
    final ShoppingCartInfo info;

    CountFocusListener(ShoppingCartAdapter adapter, EditText countEdit, ShoppingCartInfo info) {
        this.adapter = adapter;
        this.countEdit = countEdit;
        this.info = info;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            try {
                // Example with 40 remaining and a minimum of 10: 25 becomes 20, 55 becomes 40, and
                // 5 becomes 10. Text that does not parse falls back to 10.
                long count = Long.parseLong(countEdit.getText().toString().trim());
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
            // The database context comes from the adapter's context field.
            DatabaseManager.getInstance(adapter.context).update(info);
            countEdit.setText(info.count + "");
        } else {
            // 获取焦点后，将光标移至文字末尾
            adapter.moveCursorToEnd(countEdit);
        }
    }
}
