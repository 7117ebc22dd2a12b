/*
 * Click handler on the win panel's details row. It opens UserDataActivity for the period's winner,
 * passing the nickname (or the user name when the nickname is empty), the uid and the avatar under
 * the keys UserDataActivity reads.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.briteria.financial.net.response.PeriodResponse;

class WinnerDetailsClickListener implements View.OnClickListener {
    final GoodsDetailsWinnerObserver outer;

    final PeriodResponse response;

    WinnerDetailsClickListener(GoodsDetailsWinnerObserver outer, PeriodResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity.context, UserDataActivity.class);
        intent.putExtra("name", TextUtils.isEmpty(response.getNickname()) ? response.getUserName() : response.getNickname());
        intent.putExtra("uid", response.getUid());
        intent.putExtra("headSculpture", response.getHeadSculpture());
        outer.activity.startActivity(intent);
    }
}
