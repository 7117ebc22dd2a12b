/*
 * Click handler for the claim button of a published snatch record row. It sends the row's
 * TradeResponse as the "TradeResponse" extra to AddressSelectActivity, started for a result with
 * request code 1, the same code the lottery row's claim handler uses.
 */
package com.briteria.financial.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.activity.mine.AddressSelectActivity;
import com.briteria.financial.net.response.TradeResponse;

class SnatchRecordAddressListener implements View.OnClickListener {
    final SnatchRecordHolder holder;
    final TradeResponse contentItem;

    SnatchRecordAddressListener(SnatchRecordHolder holder, TradeResponse tradeResponse) {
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
