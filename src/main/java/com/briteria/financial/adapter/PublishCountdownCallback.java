/*
 * Drives one publish row's countdown through exposure callbacks. Each delayed tick passes the
 * remaining time to the adapter's countdown display. Once exposure fires, the text switches to the
 * pending label and the adapter fetches the lottery result for that period.
 */
package com.briteria.financial.adapter;

import android.view.View;
import android.widget.TextView;

import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.util.exposure.ExposureListener;

class PublishCountdownCallback implements ExposureListener {
    final PublishAdapter adapter;
    final TextView textView;
    final PeriodResponse response;

    PublishCountdownCallback(PublishAdapter adapter, TextView textView, PeriodResponse response) {
        this.adapter = adapter;
        this.textView = textView;
        this.response = response;
    }

    @Override
    public void onExposed(View view) {
        this.textView.setText("即将揭晓");
        this.adapter.fetchLotteryResult(this.response, this.textView);
    }

    @Override
    public void onExposedDelay(View view, long remaining) {
        this.adapter.showCountdown(this.textView, remaining);
    }
}
