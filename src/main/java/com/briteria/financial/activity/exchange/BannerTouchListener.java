/*
 * Pauses banner auto-scroll while the user drags the banner, and restarts it when the finger
 * lifts. It swaps the activity's shared bannerScheduler executor.
 */
package com.briteria.financial.activity.exchange;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class BannerTouchListener implements View.OnTouchListener {

    final ExchangeDetailsActivity activity;

    BannerTouchListener(ExchangeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                // A shut-down executor cannot accept new tasks, so a new single-thread scheduler
                // is created. It steps the banner every 4 seconds after an initial 4-second delay.
                // An UP with no earlier MOVE leaves the running scheduler as it is.
                if (activity.bannerScheduler.isShutdown()) {
                    activity.bannerScheduler = Executors.newSingleThreadScheduledExecutor();
                    activity.bannerScheduler.scheduleAtFixedRate(new BannerTask(activity, activity.bannerUrls.size()), 4, 4, TimeUnit.SECONDS);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!activity.bannerScheduler.isShutdown()) {
                    // shutdown lets an already running step finish but cancels the repeating
                    // schedule.
                    activity.bannerScheduler.shutdown();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles swiping.
        return false;
    }
}
