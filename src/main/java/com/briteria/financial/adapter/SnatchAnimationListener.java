/*
 * When the add-to-cart animation finishes, the flying view is hidden and the goods are saved to
 * the cart database. The cart entry is built from the goods response, with its count set to the
 * minimum times.
 */
package com.briteria.financial.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.net.response.GoodsResponse;

class SnatchAnimationListener implements Animation.AnimationListener {

    final SnatchAdapter adapter;
    final View view;
    final GoodsResponse response;

    SnatchAnimationListener(SnatchAdapter adapter, View view, GoodsResponse response) {
        this.adapter = adapter;
        this.view = view;
        this.response = response;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is shown in onAnimationStart and hidden here, so it is visible only while it is
        // moving.
        view.setVisibility(View.GONE);

        ShoppingCartInfo info = new ShoppingCartInfo();
        info.goodsId = response.getGoodsId();
        try {
            String thumbnailUrls = response.getThumbnailUrls();
            // A null thumbnail and an empty thumbnail take the same fallback: the first
            // '|'-separated part of the full image list.
            if (thumbnailUrls == null) {
                thumbnailUrls = response.getImgUrls().split("\\|")[0];
            } else if (TextUtils.isEmpty(thumbnailUrls)) {
                thumbnailUrls = response.getImgUrls().split("\\|")[0];
            }
            info.imgUrls = thumbnailUrls;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        info.goodsName = response.getGoodsName();
        info.crowdfundingTotalTimes = response.getCrowdfundingTotalTimes();
        info.crowdfundingTimes = response.getCrowdfundingTimes();
        info.crowdfundingMinTimes = response.getCrowdfundingMinTimes();
        info.crowdfundingPrice = response.getCrowdfundingPrice();
        // A new cart entry starts at one minimum unit, for example 5 if the minimum times are 5.
        info.count = response.getCrowdfundingMinTimes();
        info.period = response.getPeriod();
        // The save happens only at the end of the animation, so nothing is stored while the ball
        // is moving.
        DatabaseManager.getInstance(adapter.getContext()).save(info);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
