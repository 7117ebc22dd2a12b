/*
 * Dialog button handler for the settings screen with an empty body; pressing it only closes the
 * dialog, and the user stays logged in.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class LogoutCancelClickListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    LogoutCancelClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
