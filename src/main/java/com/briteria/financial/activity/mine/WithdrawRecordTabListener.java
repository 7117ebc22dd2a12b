/*
 * Callback of the withdrawal-record filter popup: picking an entry switches the pager, and
 * dismissing closes the popup.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.widget.ListPopupCallback;

class WithdrawRecordTabListener implements ListPopupCallback{
    final WithdrawRecordActivity activity;

    WithdrawRecordTabListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.popup.dismiss();
    }

    @Override
    public void onItemSelected(int position) {
        // Passing false jumps to the page without the swipe animation; the same position also
        // indexes filterItems, so both must share one order.
        activity.vp_withdraw_record.setCurrentItem(position, false);
        StringBuffer buffer = new StringBuffer();
        buffer.append("我的投资-" + activity.filterItems.get(position));
    }
}
