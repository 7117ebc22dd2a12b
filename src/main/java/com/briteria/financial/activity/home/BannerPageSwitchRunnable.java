/*
 * Runs on the UI thread after BannerAutoScrollTask has stored the next page in activity.pageIndex,
 * and moves the banner pager to that page.
 */
package com.briteria.financial.activity.home;

class BannerPageSwitchRunnable implements Runnable{
    final BannerAutoScrollTask task;

    BannerPageSwitchRunnable(BannerAutoScrollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.bannerPager.setCurrentItem(task.activity.pageIndex);
    }
}
