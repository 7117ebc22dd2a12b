package com.briteria.financial.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MyLotteryMarketClickListener implements DialogInterface.OnClickListener {

    final MyLotteryActivity activity;

    MyLotteryMarketClickListener(MyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Opens this app's store page; without a handler for market: URIs, startActivity throws
        // ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
