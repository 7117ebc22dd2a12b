/*
 * Starts SnatchInfoActivity with the activity's current goods passed as the "GoodsResponse" extra;
 * the goods are read at click time through the owner.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.view.View;

class SnatchInfoLinkListener implements View.OnClickListener {
    final UserParticipationSubscriber owner;

    SnatchInfoLinkListener(UserParticipationSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.context, SnatchInfoActivity.class);
        intent.putExtra("GoodsResponse", owner.activity.goods);
        owner.activity.startActivity(intent);
    }
}
