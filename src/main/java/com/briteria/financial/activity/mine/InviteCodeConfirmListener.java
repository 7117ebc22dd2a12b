/*
 * Dialog button listener that submits the invite code it captured when it was created, even if the
 * input changes afterwards.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class InviteCodeConfirmListener implements DialogInterface.OnClickListener {
    final InviteActivity activity;
    final String inviteCode;

    InviteCodeConfirmListener(InviteActivity activity, String inviteCode) {
        this.activity = activity;
        this.inviteCode = inviteCode;
    }

    /**
     * Hands the stored code to InviteActivity.submitInviteCode.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.submitInviteCode(this.inviteCode);
    }
}
