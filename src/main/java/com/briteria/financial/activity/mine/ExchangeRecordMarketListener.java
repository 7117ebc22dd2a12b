package com.briteria.financial.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.briteria.financial.util.ToastUtil;

class ExchangeRecordMarketListener implements DialogInterface.OnClickListener {
    final ExchangeRecordActivity activity;

    ExchangeRecordMarketListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name comes from the running activity, so the URI always points at this app's
        // own listing.
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK makes the store activity start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "没有应用市场");
        }
    }
}
