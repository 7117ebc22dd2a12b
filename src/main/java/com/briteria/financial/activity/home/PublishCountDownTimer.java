/*
 * Countdown that GoodsDetailsWinnerObserver shows while a period is in state 4. Ticks write
 * minutes, seconds and hundredths into the view. Finishing marks the view with tag 1 and asks the
 * activity to refresh goods status.
 */
package com.briteria.financial.activity.home;

import android.os.CountDownTimer;
import android.widget.TextView;

class PublishCountDownTimer extends CountDownTimer {
    final GoodsDetailsWinnerObserver outer;

    final TextView textView;

    PublishCountDownTimer(GoodsDetailsWinnerObserver outer, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("即将揭晓");
        // GoodsDetailsWinnerObserver reads this tag back from the same view when its next reply
        // arrives.
        textView.setTag(1);
        outer.activity.refreshGoodsStatus();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 61005 ms gives 1 minute, 1 second and 5 ms, shown as 01:01:00 (hundredths).
        int minute = (int) (millisUntilFinished / (1000 * 60));
        int second = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
        int milliSecond = (int) (millisUntilFinished % (1000));
        textView.setText(outer.activity.formatNumber(minute,2) + ":" + outer.activity.formatNumber(second,2) + ":" + outer.activity.formatNumber(milliSecond / 10,2));
    }
}
