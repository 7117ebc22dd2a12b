/*
 * Handles one page of the buyer (trade) list from an Rx call and feeds it into the activity's
 * tradeUserAdapter. The loadMore flag, fixed at construction, decides whether the page replaces
 * the list, as a refresh does, or is appended to it. A non-empty page moves activity.pageNo to the
 * next offset. An empty page stops further loading, a page shorter than pageSize does the same,
 * and a failed response pauses loading and shows the error view.
 */
package com.briteria.financial.activity.home;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeResponse;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class LoadUsersSubscriber implements Observer {
    final GoodsDetailsActivity activity;
    private final boolean loadMore;   //是否是刷新界面, 还是加载更多

    LoadUsersSubscriber(GoodsDetailsActivity activity, boolean loadMore) {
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
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object object) {
        handleTradePage((Response<List<TradeResponse>>) object);
    }

    public void handleTradePage(Response<List<TradeResponse>> response) {
        if (response.isSuccess()) {
            List<TradeResponse> list = response.getData();
            // An empty or null page ends paging; the empty view appears only if nothing has been
            // loaded yet, that is, while pageNo is still 0.
            if (list == null || list.size() == 0) {
                ToastUtil.show(activity.context, "没有更多的购买记录");
                if (activity.pageNo == 0) {
                    activity.lv_users.showEmpty();
                }
                activity.tradeUserAdapter.stopMore();
            } else {
                // The next offset is the server offset plus the items received, e.g. offset 20
                // with 10 items sets pageNo to 30.
                activity.pageNo = response.getOffset() + list.size();
                if (!loadMore) {
                    //下拉刷新
                    activity.tradeUserAdapter.clear();
                    activity.tradeUserAdapter.addAll(list);
                    activity.tradeUserAdapter.notifyDataSetChanged();
                } else {
                    //加载更多
                    activity.tradeUserAdapter.addAll(list);
                    activity.tradeUserAdapter.notifyDataSetChanged();
                }
                //如果返回的数据量小于要求的 pageSize 则显示没有更多数据啦,否则认定还有更多数据.
                if (list.size() < activity.pageSize) activity.tradeUserAdapter.stopMore();
            }
        } else {
            // pauseMore is used here instead of stopMore, so a failed page does not mark the list
            // as finished.
            activity.lv_users.showError();
            activity.tradeUserAdapter.pauseMore();
            ToastUtil.show(activity.context, "获取失败");
        }
    }
}
