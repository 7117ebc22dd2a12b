/*
 * Opens the goods detail screen for a tapped lottery record. It converts the adapter's
 * TradeResponse at that position into a GoodsResponse and passes it in the intent under the key
 * goodsResponse.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.TradeResponse;

class MyLotteryItemClickListener implements OnItemClickListener {

    final MyLotteryActivity activity;

    MyLotteryItemClickListener(MyLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity.context, GoodsDetailsActivity.class);
        TradeResponse response = activity.adapter.getItem(position);
        // Copies the record's goods fields across in constructor order, except the eighth
        // argument, which is passed as 0L rather than taken from the record.
        GoodsResponse goods = new GoodsResponse(response.getGoodsId(), response.getPeriod(), response.getGoodsName(), response.getCrowdfundingTotalTimes(), response.getCrowdfundingTimes(), response.getCrowdfundingState(), response.getImgUrls(), 0L, response.getPublishTime());
        intent.putExtra("goodsResponse", goods);
        // Request code 1 lets the activity recognise this screen's result when it returns.
        activity.startActivityForResult(intent, 1);
    }
}
