package com.briteria.financial.activity.home;

/**
 * Runs on the scheduler thread and posts the page switch to the UI thread.
 */
class BannerAutoScrollTask implements Runnable {
    final GoodsDetailsActivity activity;
    int size;

    public BannerAutoScrollTask(GoodsDetailsActivity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    @Override
    public void run() {
        if(activity.bannerPager!=null) {
            // Read from a background thread; no wrap to 0 here, the loop pager steps from the last
            // page onto the first.
            int current = activity.bannerPager.getCurrentItem() + 1;
            activity.pageIndex = current;
            activity.runOnUiThread(new BannerPageSwitchRunnable(this));
        }
    }
}
