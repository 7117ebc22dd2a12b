/*
 * Dialog button listener for InviteActivity. Its click handler has an empty body, so pressing the
 * button runs no code from this class.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class InviteNoopCancelListener implements DialogInterface.OnClickListener {
    final InviteActivity activity;

    InviteNoopCancelListener(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
