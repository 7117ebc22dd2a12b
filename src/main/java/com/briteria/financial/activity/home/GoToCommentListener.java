package com.briteria.financial.activity.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.briteria.financial.util.ToastUtil;

class GoToCommentListener implements DialogInterface.OnClickListener {
    final GoodsDetailsActivity activity;

    GoToCommentListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //去应用市场详情页
        String url = "market://details?id=" + activity.getPackageName();
        // Points at this app's own store page through its package name; without an installed app
        // that handles market URIs a toast says so.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show(activity, "没有应用市场");
        }
    }
}
