/*
 * Countdown that GoodsDetailsPeriodObserver shows before a period is published. Each tick writes
 * minutes, seconds and hundredths into the text view. On finish it marks the view with tag 1 and
 * reloads participants for activity.goods.
 */
package com.briteria.financial.activity.home;

import android.os.CountDownTimer;
import android.widget.TextView;

class LotteryCountDownTimer extends CountDownTimer {
    final GoodsDetailsPeriodObserver outer;

    final TextView textView;

    LotteryCountDownTimer(GoodsDetailsPeriodObserver outer, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.outer = outer;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        textView.setText("即将揭晓");
        // The period observer reads this tag on the shown countdown to tell a finished countdown
        // from a running one.
        textView.setTag(1);
        outer.activity.loadParticipants(outer.activity.goods);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 125340 ms gives 2 min, 5 s and 340 ms, shown as 02:05:34.
        int minute = (int) (millisUntilFinished / (1000 * 60));
        int second = (int) ((millisUntilFinished % (1000 * 60)) / 1000);
        int milliSecond = (int) (millisUntilFinished % (1000));
        // The third field shows hundredths of a second: 456 ms gives "45", 45 ms gives "04".
        textView.setText(outer.activity.formatNumber(minute,2) + ":" + outer.activity.formatNumber(second,2) + ":" + outer.activity.formatNumber(milliSecond / 10,2));
    }
}
