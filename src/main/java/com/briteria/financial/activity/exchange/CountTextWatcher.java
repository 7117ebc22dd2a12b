/*
 * Recomputes the order's total points label whenever the quantity text changes, using the goods'
 * point price.
 */
package com.briteria.financial.activity.exchange;

import android.text.Editable;
import android.text.TextWatcher;

class CountTextWatcher implements TextWatcher {

    final ExchangeOrderActivity activity;

    CountTextWatcher(ExchangeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Empty or non-numeric text throws here and is caught below, so the total label keeps
            // its previous value.
            Integer count = Integer.parseInt(s.toString());
            // For example, a count of 3 at a point price of 200 shows "600积分".
            activity.tv_total_count.setText(count * activity.exchangeGoods.getPointPrice() + "积分");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
