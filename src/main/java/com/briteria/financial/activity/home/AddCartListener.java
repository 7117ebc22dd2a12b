/*
 * Once the quantity field of the input dialog exists, stores it in the activity's countInput and
 * fills it with the goods' minimum crowdfunding times.
 */
package com.briteria.financial.activity.home;

import android.widget.EditText;

import com.briteria.financial.widget.TextInputCallback;

class AddCartListener implements TextInputCallback {
    final GoodsDetailsActivity activity;

    AddCartListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditTextReady(EditText editText) {
        activity.countInput = editText;
        activity.countInput.setText(String.valueOf(activity.goods.getCrowdfundingMinTimes()));
    }
}
