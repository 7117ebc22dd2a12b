package com.briteria.financial.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the join popup's count at most the shares the period has left, and shows the total price
 * of the entered count (count times the share price) in the popup's amount text.
 */
class CountTextWatcher implements TextWatcher {

    final GoodsJoinPopup popup;

    CountTextWatcher(GoodsJoinPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        long count;
        try {
            count = Long.parseLong(s.toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric text, or a number too large for a long, counts as 0 shares.
            count = 0;
        }
        // The shares still open. For example, 100 in total with 60 taken leaves 40.
        long max = popup.goods.getCrowdfundingTotalTimes() - popup.goods.getCrowdfundingTimes();
        if (count > max) {
            // Replacing the text calls this watcher again with the capped count.
            s.replace(0, s.length(), String.valueOf(max));
            return;
        }
        // For example, 3 shares at a price of 10 show 30 followed by the unit suffix.
        popup.amountText.setText(count * popup.goods.getCrowdfundingPrice() + "积分");
    }
}
