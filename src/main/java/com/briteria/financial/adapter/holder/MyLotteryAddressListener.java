/*
 * Click handler for a lottery row's claim button. It opens AddressSelectActivity with the row's
 * TradeResponse in the "TradeResponse" extra and starts it for a result with request code 1, so
 * the hosting Activity receives the outcome under that code.
 */
package com.briteria.financial.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.activity.mine.AddressSelectActivity;
import com.briteria.financial.net.response.TradeResponse;

class MyLotteryAddressListener implements View.OnClickListener {
    final MyLotteryHolder holder;
    final TradeResponse contentItem;

    MyLotteryAddressListener(MyLotteryHolder holder, TradeResponse tradeResponse) {
        this.holder = holder;
        this.contentItem = tradeResponse;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.holder.getContext(), AddressSelectActivity.class);
        intent.putExtra("TradeResponse", this.contentItem);
        // The holder's context must be an Activity, or this cast throws.
        ActivityCompat.startActivityForResult((Activity) this.holder.getContext(), intent, 1, null);
    }
}
