/*
 * Click handler for a lottery row's share button. It opens EditShareActivity with the row's
 * TradeResponse in the "TradeResponse" extra and starts it for a result with request code 2, which
 * keeps it apart from the address picker's code 1.
 */
package com.briteria.financial.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.activity.mine.EditShareActivity;
import com.briteria.financial.net.response.TradeResponse;

class MyLotteryShareListener implements View.OnClickListener {
    final MyLotteryHolder holder;
    final TradeResponse contentItem;

    MyLotteryShareListener(MyLotteryHolder holder, TradeResponse tradeResponse) {
        this.holder = holder;
        this.contentItem = tradeResponse;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.getContext(), EditShareActivity.class);
        intent.putExtra("TradeResponse", this.contentItem);
        // The cast requires the holder's context to be an Activity.
        ActivityCompat.startActivityForResult((Activity) this.holder.getContext(), intent, 2, null);
    }
}
