/*
 * Starts the add-to-cart animation for a goods row. A new ball image is created and stored on the
 * adapter, then sent flying from the clicked view's window position to the cart.
 */
package com.briteria.financial.adapter;

import android.view.View;
import android.widget.ImageView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.GoodsResponse;

class SnatchClickListener implements View.OnClickListener{

    final SnatchHolder holder;
    final GoodsResponse response;

    SnatchClickListener(SnatchHolder holder, GoodsResponse response) {
        this.holder = holder;
        this.response = response;
    }

    @Override
    public void onClick(final View v) {
        // getLocationInWindow fills this with the clicked view's x and y.
        final int[] location = new int[2];
        // 获取view所在窗口中的坐标
        v.getLocationInWindow(location);
        // A fresh view is made on every tap and replaces the one the adapter held before.
        holder.adapter.animationView = new ImageView(holder.getContext());
        holder.adapter.animationView.setImageResource(R.drawable.shape_ball_iv);
        holder.adapter.flyToTarget(holder.adapter.animationView, location, response);
    }
}
