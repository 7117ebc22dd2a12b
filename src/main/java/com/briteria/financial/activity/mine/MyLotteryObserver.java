/*
 * Fills MyLotteryActivity's lottery list from one page request. With loadMore false it is a
 * pull-to-refresh that replaces the list; otherwise it is a load-more that appends. It writes the
 * activity's pageNo and drives the adapter's footer: stopMore when the server runs out, and
 * pauseMore on errors, which the retry listener undoes with resumeMore.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class MyLotteryObserver implements Observer {

    final MyLotteryActivity activity;
    final boolean loadMore;

    MyLotteryObserver(MyLotteryActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of TradeResponse", e);
        // Only a refresh shows the pull spinner, so only a refresh turns it off, both here and in
        // handleResponse.
        if (!loadMore) {
            activity.lv_lottery.setRefreshing(false);
        }
        activity.lv_lottery.showError();
        activity.adapter.pauseMore();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object o) {
        handleResponse((Response<List<TradeResponse>>) o);
    }

    void handleResponse(Response<List<TradeResponse>> response) {
        if (!loadMore) {
            activity.lv_lottery.setRefreshing(false);
        }
        if (response.isSuccess()) {
            List<TradeResponse> items = response.getData();
            if (items == null || items.size() == 0) {
                ToastUtil.show(activity.context, "没有更多的幸运记录");
                // The empty view appears only when nothing has been loaded yet; an empty later
                // page just ends paging.
                if (activity.pageNo == 0) {
                    activity.lv_lottery.showEmpty();
                }
                activity.adapter.stopMore();
            } else {
                // The next start is the server's offset plus the count received, e.g. offset 20
                // and 10 items give 30.
                activity.pageNo = response.getOffset() + items.size();
                if (!loadMore) {
                    activity.adapter.clear();
                    activity.adapter.addAll(items);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.addAll(items);
                    activity.adapter.notifyDataSetChanged();
                }
                // A short page is the last one: with pageSize 10 and 7 items, no further load is
                // requested.
                if (items.size() < activity.pageSize) {
                    activity.adapter.stopMore();
                }
            }
        } else {
            activity.lv_lottery.showError();
            activity.adapter.pauseMore();
            ToastUtil.show(activity.context, "获取失败");
        }
    }

}
