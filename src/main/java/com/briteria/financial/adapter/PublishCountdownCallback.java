package com.briteria.financial.adapter;

import android.view.View;
import android.widget.TextView;

import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.util.exposure.ExposureListener;

/**
 * Drives one publish countdown; when it ends, the row shows the pending text and queries the
 * result.
 */
class PublishCountdownCallback implements ExposureListener {
    final PublishAdapter objects;
    final TextView textView;
    final PeriodResponse response;

    PublishCountdownCallback(PublishAdapter objects, TextView textView, PeriodResponse response) {
        this.objects = objects;
        this.textView = textView;
        this.response = response;
    }

    @Override
    public void onExposed(View view) {
        // Text is set before the query so the row never shows a finished countdown while waiting.
        this.textView.setText("即将揭晓");
        this.objects.fetchLotteryResult(this.response, this.textView);
    }

    @Override
    public void onExposedDelay(View view, long remaining) {
        this.objects.showCountdown(this.textView, remaining);
    }
}
