/*
 * Dialog button handler for the snatch-record screen with an empty body, so pressing it just lets
 * the dialog close.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class SnatchRecordCancelClickListener implements DialogInterface.OnClickListener {
    final SnatchRecordActivity activity;

    SnatchRecordCancelClickListener(SnatchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
