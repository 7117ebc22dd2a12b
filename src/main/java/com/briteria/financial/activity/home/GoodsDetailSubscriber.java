/*
 * Receives the goods-detail response from an Rx call and applies it to the owning activity. Both
 * the error path and the success path first stop the pull-to-refresh spinner and hide the loading
 * view. On success it stores the goods on the activity and, if the goods are off shelf, swaps the
 * bottom bar for an off-shelf panel. It then has the activity bind the crowdfunding state,
 * calculator visibility, buyer list, bottom bar, goods info and banner images. A response whose
 * isSuccess is false causes no further change.
 */
package com.briteria.financial.activity.home;

import android.view.LayoutInflater;
import android.view.View;

import com.briteria.financial.R;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.Arrays;
import java.util.List;

import rx.Observer;

class GoodsDetailSubscriber implements Observer {
    private final GoodsDetailsActivity activity;

    GoodsDetailSubscriber(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of GoodsResponse", e);
        activity.lv_users.setRefreshing(false);
        activity.hideLoading();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object object) {
        // The observer is raw, so this cast is unchecked: only the Response type is checked at
        // runtime, and a wrong payload type fails later when getData's result is used.
        handleGoods((Response<GoodsResponse>) object);
    }

    public void handleGoods(Response<GoodsResponse> response) {
        activity.lv_users.setRefreshing(false);
        activity.hideLoading();
        if (response.isSuccess()) {
            activity.goods = response.getData();
            activity.isFinished = activity.goods.offShelf();
            if (activity.isFinished) {
                View view = LayoutInflater.from(activity.context).inflate(R.layout.layout_home_details_off_shelf, activity.layout_bottom, false);
                activity.layout_bottom.removeAllViews();
                activity.layout_bottom.addView(view);
            }
            activity.bindCrowdfundingState();
            activity.setCalculateVisible(activity.goods.isHasCalculator());
            activity.loadUsers(false, activity.goods);
            activity.updateBottomBar(activity.goods.getCrowdfundingState());
            activity.bindGoodsInfo(activity.goods);
            try {
                // imgUrls is split on the pipe character, e.g. "a.jpg|b.jpg" gives two banner
                // images; if getImgUrls returns null, the NullPointerException is caught and no
                // banner is set.
                List<String> urls = Arrays.asList(activity.goods.getImgUrls().split("\\|"));
                activity.setBannerImages(urls);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
