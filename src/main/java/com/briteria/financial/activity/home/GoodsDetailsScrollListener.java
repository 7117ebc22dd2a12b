/*
 * Shows the goods details floating button once the list has scrolled more than one screen height
 * from where tracking began, and hides it otherwise.
 */
package com.briteria.financial.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briteria.financial.util.AppUtils;

class GoodsDetailsScrollListener extends RecyclerView.OnScrollListener {
    final GoodsDetailsActivity activity;
    private int scrollDistance = 0;

    GoodsDetailsScrollListener(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The sum keeps its sign, so scrolling back cancels out. Example: 2000 px down on a 1920
        // px screen gives -2000 and shows the button; then 200 px up gives -1800 and hides it.
        scrollDistance = scrollDistance - dy;

        if (Math.abs(scrollDistance) > AppUtils.getInstance().getScreenHeight(activity)) {
            activity.fab.setVisibility(View.VISIBLE);
        } else {
            activity.fab.setVisibility(View.GONE);
        }
    }
}
