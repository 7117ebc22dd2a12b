package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

/**
 * Cancel button of a settings dialog; the dialog closes on its own.
 */
class SettingCancelClickListener2 implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingCancelClickListener2(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
