/*
 * Confirm button of the notice delete dialog. It passes the kid of the adapter item at the
 * long-pressed position to markNotices, with the arguments true, false, 2 and 2.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class NoticeDeleteConfirmListener implements DialogInterface.OnClickListener {

    final NoticeItemLongClickListener listener;
    final int position;

    NoticeDeleteConfirmListener(NoticeItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.markNotices(true, false, listener.activity.adapter.getItem(position).getKid(), 2, 2);
    }

}
