/*
 * Click handler for the winner's claim link. It opens AddressSelectActivity for a result and hands
 * it a TradeResponse built from the clicked period's number and goods id under the key
 * "TradeResponse".
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.activity.mine.AddressSelectActivity;
import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.TradeResponse;

class AddressSelectClickListener implements View.OnClickListener {
    final GoodsDetailsWinnerObserver outer;

    final PeriodResponse response;

    AddressSelectClickListener(GoodsDetailsWinnerObserver outer, PeriodResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity.context, AddressSelectActivity.class);
        intent.putExtra("TradeResponse", new TradeResponse(response.getPeriod(), response.getGoodsId()));
        // Request code 2 marks this launch when the result comes back to the goods details
        // activity. The activity itself, not only its context, has to be passed so that a result
        // can be delivered to it.
        ActivityCompat.startActivityForResult(outer.activity, intent, 2, null);
    }
}
