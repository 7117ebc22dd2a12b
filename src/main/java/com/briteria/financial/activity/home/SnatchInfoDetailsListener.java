/*
 * Opens SnatchInfoActivity with the activity's goods as the "GoodsResponse" extra; goods is read
 * when the view is clicked, not when the listener is created.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.view.View;

class SnatchInfoDetailsListener implements View.OnClickListener {
    final UserParticipationSubscriber owner;

    SnatchInfoDetailsListener(UserParticipationSubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity.context, SnatchInfoActivity.class);
        intent.putExtra("GoodsResponse", owner.activity.goods);
        owner.activity.startActivity(intent);
    }
}
