/*
 * Listener set on each banner page.
 */
package com.briteria.financial.activity.exchange;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final BannerAdapter adapter;

    BannerClickListener(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A tap does nothing. Setting the listener still makes the page view clickable.
     */
    @Override
    public void onClick(View v) {
    }
}
