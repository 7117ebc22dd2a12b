/*
 * Negative button of the notice delete dialog: it does nothing on click, so no call is made and
 * the button only closes the dialog.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class NoticeDeleteCancelListener implements DialogInterface.OnClickListener {

    final NoticeItemLongClickListener listener;

    NoticeDeleteCancelListener(NoticeItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }

}
