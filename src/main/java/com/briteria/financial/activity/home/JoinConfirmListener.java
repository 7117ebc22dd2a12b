/*
 * Keeps the dialog's quantity EditText in the activity's countInput and starts it at the goods'
 * minimum crowdfunding times, read from the goods held when the field becomes ready.
 */
package com.briteria.financial.activity.home;

import android.widget.EditText;

import com.briteria.financial.widget.TextInputCallback;

class JoinConfirmListener implements TextInputCallback {
    final GoodsDetailsActivity activity;

    JoinConfirmListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEditTextReady(EditText editText) {
        activity.countInput = editText;
        activity.countInput.setText(String.valueOf(activity.goods.getCrowdfundingMinTimes()));
    }
}
