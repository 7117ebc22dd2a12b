package com.briteria.financial.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class GoToCommentListener implements DialogInterface.OnClickListener {
    final GoodsDetailsActivity activity;

    GoToCommentListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //去应用市场详情页
        String url = "market://details?id=" + activity.getPackageName();
        // Points at this app's own store page through its package name; it needs an installed app
        // that handles market URIs.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
