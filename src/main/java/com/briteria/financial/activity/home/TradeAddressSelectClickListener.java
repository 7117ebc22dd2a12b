/*
 * Opens the address picker for a winning trade and passes that trade as the "TradeResponse" extra.
 * The picker is started for a result with request code 2, which the activity's result handling has
 * to match.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.activity.mine.AddressSelectActivity;
import com.briteria.financial.net.response.TradeResponse;

class TradeAddressSelectClickListener implements View.OnClickListener {

    final UserParticipationSubscriber owner;
    final TradeResponse response;

    TradeAddressSelectClickListener(UserParticipationSubscriber owner, TradeResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.context, AddressSelectActivity.class);
        intent.putExtra("TradeResponse", response);
        ActivityCompat.startActivityForResult(owner.activity, intent, 2, null);
    }
}
