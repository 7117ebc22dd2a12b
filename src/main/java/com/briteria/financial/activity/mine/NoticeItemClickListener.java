/*
 * Opens a tapped notice in ActsDetailsActivity and reports it to markNotices first. A notice
 * without a URL is shown from its content text with mode set. One with a URL loads that page with
 * needCookie set. The first markNotices argument is true only when the item's state is 0; the
 * second is true only when it has a URL.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.briteria.financial.activity.acts.ActsDetailsActivity;
import com.briteria.financial.net.response.MsgInfoResponse;

class NoticeItemClickListener implements OnItemClickListener {

    final NoticeActivity activity;

    NoticeItemClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        MsgInfoResponse data = activity.adapter.getItem(position);
        // TextUtils.isEmpty treats both a null and an empty URL as no URL, sending either to the
        // content path.
        if (TextUtils.isEmpty(data.getUrl())) {
            activity.markNotices(data.getState() == 0, false, data.getKid(), 2, 1);
            Intent intent = new Intent(activity.context, ActsDetailsActivity.class);
            intent.putExtra("title", "查看");
            intent.putExtra("mode", true);
            intent.putExtra("content", data.getContent());
            ActivityCompat.startActivity(activity, intent, null);
        } else {
            activity.markNotices(data.getState() == 0, true, data.getKid(), 2, 1);
            Intent intent = new Intent(activity.context, ActsDetailsActivity.class);
            intent.putExtra("title", "查看");
            intent.putExtra("needCookie", true);
            intent.putExtra("url", data.getUrl());
            ActivityCompat.startActivity(activity, intent, null);
        }
    }
}
