package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

import com.briteria.financial.util.DialogUtil;

class NoPwdNegativeClickListener implements DialogInterface.OnClickListener {

    final NoPwdSwitchListener listener;

    NoPwdNegativeClickListener(NoPwdSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing true lets the dialog close; the positive button passes false to keep it open.
        DialogUtil.setDialogShowing(dialog, true);
        // Nothing is sent, so the switch goes back to the saved state, as on a cancel.
        listener.activity.switch_if_no_pwd.setCheck(listener.activity.user.freeppwdSwitch == 1);
    }

}
