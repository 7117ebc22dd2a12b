/*
 * Opens a tapped record from the passed-publish list and picks the screen by the record's
 * crowdfunding state. Records in state 4 or below open the goods details screen; higher states
 * open the user profile of the record's uid.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.text.TextUtils;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.PeriodResponse;

class PassedPublishItemClickListener implements OnItemClickListener {

    final PassedPublishActivity activity;

    PassedPublishItemClickListener(PassedPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        PeriodResponse periodResponse = (PeriodResponse) this.activity.adapter.getItem(position);
        // State 4 itself still goes to details; state 5, for example, goes to the user screen.
        if (periodResponse.getCrowdfundingState() <= 4) {
            Intent intent = new Intent(this.activity.context, GoodsDetailsActivity.class);
            // GoodsDetailsActivity receives a GoodsResponse extra, so one is built from the period
            // record's fields plus a fixed Long 0.
            intent.putExtra("goodsResponse", new GoodsResponse(periodResponse.getGoodsId(), periodResponse.getPeriod(), periodResponse.getGoodsName(), periodResponse.getCrowdfundingTotalTimes(), periodResponse.getCrowdfundingTimes(), periodResponse.getCrowdfundingState(), periodResponse.getImgUrls(), Long.valueOf(0), periodResponse.getPublishTime()));
            this.activity.startActivity(intent);
        } else {
            Intent itemIntent = new Intent(this.activity.context, UserDataActivity.class);
            itemIntent.putExtra("uid", periodResponse.getUid());
            itemIntent.putExtra("headSculpture", periodResponse.getHeadSculpture());
            // The displayed name falls back to the user name when the nickname is null or empty.
            itemIntent.putExtra("name", TextUtils.isEmpty(periodResponse.getNickname()) ? periodResponse.getUserName() : periodResponse.getNickname());
            this.activity.startActivity(itemIntent);
        }
    }
}
