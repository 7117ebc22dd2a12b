/*
 * Moves the banner pager to the page index that BannerTask stored on the activity.
 */
package com.briteria.financial.activity.exchange;

class BannerPageSwitchTask implements Runnable {

    final BannerTask task;

    BannerPageSwitchTask(BannerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // bannerIndex is read when this runs on the UI thread, not when it was posted.
        task.activity.vp_banner.setCurrentItem(task.activity.bannerIndex);
    }
}
