/*
 * Dialog button listener whose onClick takes no action, so that button has only the dialog's own
 * effect.
 */
package com.briteria.financial.activity.shoppingcart;

import android.content.DialogInterface;

/**
 * Dialog cancel监听器
 */
class DialogCancelListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    DialogCancelListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
