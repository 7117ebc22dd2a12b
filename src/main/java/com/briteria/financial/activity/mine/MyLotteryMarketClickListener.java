/*
 * Dialog button listener for MyLotteryActivity that sends a view intent to an app store. The
 * intent names this app's own package, built from getPackageName so it follows the installed
 * package id.
 */
package com.briteria.financial.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.briteria.financial.util.ToastUtil;

class MyLotteryMarketClickListener implements DialogInterface.OnClickListener {

    final MyLotteryActivity activity;

    MyLotteryMarketClickListener(MyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Opens this app's store page; without a handler for market: URIs, a toast says so.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The store screen is launched as a new task, apart from this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "没有应用市场");
        }
    }
}
