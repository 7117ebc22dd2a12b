/*
 * Receives GoodsManager's goods detail reply on the main thread and hides the progress indicator.
 * When the reply succeeds and the goods are still on shelf, it writes a ShoppingCartInfo and
 * restarts MainActivity with an index extra of 3. Both onNext and onError end by unsubscribing the
 * manager's shared composite.
 */
package com.briteria.financial.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.net.response.GoodsResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

/**
 * Stores the fetched goods as a shopping cart entry and opens the main screen on the cart tab.
 */
class GoodsObserver implements Observer {
    final GoodsManager manager;
    final Context context;

    GoodsObserver(GoodsManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: the Observable built by GoodsManager emits Response<GoodsResponse>, and
        // any other element type would fail here.
        Response<GoodsResponse> response = (Response<GoodsResponse>) o;
        handleResponse(response);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the GoodsResponse", e);
        ((ParentActivity)context).hideLoading();
        ToastUtil.show(context, "获取商品信息失败");
        // After this the composite is unsubscribed, and the next updateGoods call replaces it
        // through getOrCreate.
        SubscriptionUtil.unsubscribe(manager.subscriptions);
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    public void handleResponse(Response<GoodsResponse> response) {
        ((ParentActivity)context).hideLoading();
        // A reply that is not a success shows no message; only the loading indicator is cleared.
        if (response.isSuccess()) {
            GoodsResponse goodsResponse = response.getData();
            if (goodsResponse.offShelf()) {
                ToastUtil.show(context, "该商品已下架，请选择其他商品");
            } else {
                ShoppingCartInfo info = new ShoppingCartInfo();
                info.goodsId = goodsResponse.getGoodsId();
                try {
                    // Uses a non-empty thumbnail URL if there is one, otherwise the first
                    // |-separated image URL: with thumbnails empty and images "a.jpg|b.jpg", this
                    // stores "a.jpg". Any exception is printed, imgUrls stays unset, and the entry
                    // is still saved.
                    info.imgUrls = goodsResponse.getThumbnailUrls() == null ?
                            goodsResponse.getImgUrls().split("\\|")[0] :
                            (TextUtils.isEmpty(goodsResponse.getThumbnailUrls()) ?
                                    goodsResponse.getImgUrls().split("\\|")[0] : goodsResponse.getThumbnailUrls());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                info.goodsName = goodsResponse.getGoodsName();
                info.crowdfundingTotalTimes = goodsResponse.getCrowdfundingTotalTimes();
                info.crowdfundingTimes = goodsResponse.getCrowdfundingTimes();
                info.crowdfundingMinTimes = goodsResponse.getCrowdfundingMinTimes();
                info.crowdfundingPrice = goodsResponse.getCrowdfundingPrice();
                // The cart quantity starts at the crowdfunding minimum, not at 1.
                info.count = goodsResponse.getCrowdfundingMinTimes();
                info.period = goodsResponse.getPeriod();
                DatabaseManager.getInstance(context).save(info);
                Intent intent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MainActivity
                // instead of stacking a new copy on top of them.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("index", 3);
                context.startActivity(intent);
            }
        }
        SubscriptionUtil.unsubscribe(manager.subscriptions);
    }
}
