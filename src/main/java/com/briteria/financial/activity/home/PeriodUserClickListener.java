/*
 * Click handler on the published-result panel's details row. It starts UserDataActivity for the
 * period's winner with the name, uid and headSculpture extras that UserDataActivity reads.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briteria.financial.net.response.PeriodResponse;

class PeriodUserClickListener implements View.OnClickListener {
    final GoodsDetailsPeriodObserver outer;

    final PeriodResponse response;

    PeriodUserClickListener(GoodsDetailsPeriodObserver outer, PeriodResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity.context, UserDataActivity.class);
        // An empty or null nickname falls back to the user name, so the profile always gets a
        // display name from one of the two.
        intent.putExtra("name", TextUtils.isEmpty(response.getNickname()) ? response.getUserName() : response.getNickname());
        intent.putExtra("uid", response.getUid());
        intent.putExtra("headSculpture", response.getHeadSculpture());
        outer.activity.startActivity(intent);
    }
}
