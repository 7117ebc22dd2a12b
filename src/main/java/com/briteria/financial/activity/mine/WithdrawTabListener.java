/*
 * Callback of the withdrawal screen's mode popup, whose dismissal hook closes the activity's
 * modePopup.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.widget.ListPopupCallback;

class WithdrawTabListener implements ListPopupCallback{
    final WithdrawActivity activity;

    WithdrawTabListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.modePopup.dismiss();
    }

    @Override
    public void onItemSelected(int position) {

    }
}
