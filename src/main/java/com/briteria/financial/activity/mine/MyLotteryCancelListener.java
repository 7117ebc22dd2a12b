/*
 * Dialog button listener for MyLotteryActivity that does nothing on click, so the button only
 * closes the dialog.
 */
package com.briteria.financial.activity.mine;

import android.content.DialogInterface;

class MyLotteryCancelListener implements DialogInterface.OnClickListener {

    final MyLotteryActivity activity;

    MyLotteryCancelListener(MyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) { }
}
