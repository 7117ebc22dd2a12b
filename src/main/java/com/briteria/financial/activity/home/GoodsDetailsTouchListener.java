/*
 * Pauses the banner's auto-scroll while a finger drags over it and restarts it when the finger
 * lifts.
 */
package com.briteria.financial.activity.home;

import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class GoodsDetailsTouchListener implements View.OnTouchListener {
    final GoodsDetailsActivity activity;

    GoodsDetailsTouchListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 手指抬起
            case MotionEvent.ACTION_UP:
                if (activity.bannerScheduler.isShutdown()) {
                    // A shut-down executor takes no new tasks, so a fresh one is made. The task
                    // first fires 4 s after the lift and then every 4 s.
                    activity.bannerScheduler = Executors.newSingleThreadScheduledExecutor();
                    activity.bannerScheduler.scheduleAtFixedRate(new BannerAutoScrollTask(activity, activity.bannerUrls.size()), 4, 4, TimeUnit.SECONDS);
                }
                break;
            // 手指移动
            case MotionEvent.ACTION_MOVE:
                if (!activity.bannerScheduler.isShutdown()) {
                    activity.bannerScheduler.shutdown();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the banner pager still handles the
        // swipe.
        return false;
    }
}
