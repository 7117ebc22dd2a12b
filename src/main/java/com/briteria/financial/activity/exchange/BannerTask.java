/*
 * Scheduled auto-advance step for the details banner, run off the UI thread by the activity's
 * bannerScheduler.
 */
package com.briteria.financial.activity.exchange;

class BannerTask implements Runnable {

    final ExchangeDetailsActivity activity;

    int itemCount;

    public BannerTask(ExchangeDetailsActivity activity, int itemCount) {
        this.activity = activity;
        this.itemCount = itemCount;
    }

    @Override
    public void run() {
        // A null pager means the view is not bound, so the step is skipped.
        if (activity.vp_banner != null) {
            int curIndex = activity.vp_banner.getCurrentItem();
            // For example, current item 2 stores 3. The pager itself is only touched on the UI
            // thread via BannerPageSwitchTask.
            activity.bannerIndex = curIndex + 1;
            activity.runOnUiThread(new BannerPageSwitchTask(this));
        }
    }
}
