/*
 * Opens the profile of a period's winner from the result panel. It passes the display name chosen
 * by the caller and the trade's lucky uid, and it sends an empty headSculpture extra instead of an
 * avatar.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.view.View;

import com.briteria.financial.net.response.TradeResponse;

class WinnerClickListener implements View.OnClickListener {

    final UserParticipationSubscriber owner;
    final String name;
    final TradeResponse response;

    WinnerClickListener(UserParticipationSubscriber owner, String name, TradeResponse response) {
        this.owner = owner;
        this.name = name;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Intent details = new Intent(owner.activity.context, UserDataActivity.class);
        details.putExtra("name", name);
        details.putExtra("uid", response.getLuckyUid());
        details.putExtra("headSculpture", "");
        owner.activity.startActivity(details);
    }
}
