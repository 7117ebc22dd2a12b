/*
 * Opens the goods detail screen for a period row. The period's fields are copied into a new
 * GoodsResponse and attached under the "goodsResponse" extra, the same key the guess list uses for
 * its detail screen.
 */
package com.briteria.financial.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.briteria.financial.activity.home.GoodsDetailsActivity;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.PeriodResponse;

class PassedPublishClickListener implements View.OnClickListener {
    final PeriodResponse period;
    final PassedPublishAdapter.PassedPublishHolder holder;

    PassedPublishClickListener(PassedPublishAdapter.PassedPublishHolder holder, PeriodResponse period) {
        this.holder = holder;
        this.period = period;
    }

    @Override
    public void onClick(View view) {
        Intent detailIntent = new Intent(this.holder.getContext(), GoodsDetailsActivity.class);
        // Every constructor argument comes from the period except the one passed as 0L, which no
        // period field fills.
        detailIntent.putExtra("goodsResponse", new GoodsResponse(this.period.getGoodsId(), this.period.getPeriod(), this.period.getGoodsName(), this.period.getCrowdfundingTotalTimes(), this.period.getCrowdfundingTimes(), this.period.getCrowdfundingState(), this.period.getImgUrls(), Long.valueOf(0L), this.period.getPublishTime()));
        // The holder's context is cast to Activity, so the row must be shown inside an Activity or
        // the cast throws.
        ActivityCompat.startActivity((Activity)this.holder.getContext(), detailIntent, null);
    }
}
