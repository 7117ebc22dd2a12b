/*
 * Receives the goods-details response for ExchangeDetailsActivity. It stores the goods on the
 * activity and asks the activity to render them. It also ends the pull-to-refresh spinner on both
 * completion and error.
 */
package com.briteria.financial.activity.exchange;

import com.briteria.financial.net.response.GoodsExchangeResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

class GoodsSubscriber implements Observer<Response<GoodsExchangeResponse>> {

    final ExchangeDetailsActivity activity;

    GoodsSubscriber(ExchangeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
        // The spinner is stopped in onCompleted and onError, so it ends whether or not the
        // response succeeded.
        activity.layout_refresh.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting GoodsExchangeResponse", e);
        activity.layout_refresh.setRefreshing(false);
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Response<GoodsExchangeResponse> response) {
        handleDetailsResult(response);
    }

    public void handleDetailsResult(Response<GoodsExchangeResponse> response) {
        // A response without success is ignored silently. exchangeGoods keeps any earlier value
        // and no toast is shown.
        if (response.isSuccess()) {
            activity.exchangeGoods = response.getData();
            activity.showGoods(activity.exchangeGoods);
        }
    }
}
