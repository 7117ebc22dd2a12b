package com.briteria.financial.activity.mine;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.briteria.financial.util.ToastUtil;

class RateAppClickListener implements DialogInterface.OnClickListener {
    final SnatchRecordActivity activity;

    RateAppClickListener(SnatchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the store in its own task instead of on this activity's stack.
        goToMarket.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "没有应用市场");
        }
    }
}
