/*
 * Click listener that BannerPagerAdapter sets on each banner page; its onClick takes no action.
 */
package com.briteria.financial.activity.home;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
