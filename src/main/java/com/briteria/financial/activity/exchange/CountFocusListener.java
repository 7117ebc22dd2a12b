/*
 * Clamps the order quantity field when it loses focus.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

class CountFocusListener implements View.OnFocusChangeListener {

    final ExchangeOrderActivity activity;

    CountFocusListener(ExchangeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            Integer count;
            try {
                count = Integer.parseInt(activity.et_count.getText().toString().trim());
            } catch (NumberFormatException e) {
                // empty or invalid input falls back to the minimum count
                count = 0;
            }
            // Values at or below 0 become 1, and values above stock become the stock. For example,
            // with stock 5: "abc" gives 1, "7" gives 5, and "3" stays 3.
            activity.et_count.setText(count > 0 ? (count > activity.exchangeGoods.getStock() ? (activity.exchangeGoods.getStock() + "") : (count + "")) : 1 + "");
        }
    }
}
