package com.briteria.financial.activity.shoppingcart;

import android.content.DialogInterface;

import com.briteria.financial.util.DialogUtil;

/**
 * Dialog dismiss监听器
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    DialogDismissListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Re-allows the dialog to close, undoing any earlier setDialogShowing(dialog, false) from the
        // password check.
        DialogUtil.setDialogShowing(dialog, true);
    }
}
