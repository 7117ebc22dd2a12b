/*
 * Applies one page of trade-list results from an Rx call to CreditRecordActivity's list view
 * lv_point and its recordAdapter. isLoadMore separates a refresh, which replaces the rows and
 * stops the pull-to-refresh spinner, from an appended page. A successful page moves
 * activity.pageIndex to the server offset plus the rows received. A short or empty page stops
 * load-more. A failed response or an error shows the error state and pauses load-more, so
 * CreditRecordLoadMoreListener can resume it later.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeListInfo;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.util.Logger;

import java.util.List;

import rx.Observer;

class CreditRecordObserver implements Observer {
    final CreditRecordActivity activity;
    /**
     * True when this call appends the next page. False for a refresh, which is also the only case
     * that clears the refreshing spinner.
     */
    final boolean isLoadMore;

    CreditRecordObserver(CreditRecordActivity activity, boolean isLoadMore) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    public void handleResponse(Response<List<TradeListInfo>> response) {
        if (!isLoadMore) {
            this.activity.lv_point.setRefreshing(false);
        }
        if (response.isSuccess()) {
            List<TradeListInfo> itemList = response.getData();
            // A null list and an empty list both take the no-more-records branch below.
            if (itemList != null && itemList.size() != 0) {
                // Offset for the next request: for example, offset 20 with 10 rows returned gives
                // pageIndex 30.
                activity.pageIndex = response.getOffset() + itemList.size();
                if (!isLoadMore) {
                    // A refresh clears the adapter before adding, so old rows are not kept
                    // alongside the new first page.
                    activity.recordAdapter.clear();
                    activity.recordAdapter.addAll(itemList);
                    activity.recordAdapter.notifyDataSetChanged();
                } else {
                    activity.recordAdapter.addAll(itemList);
                    activity.recordAdapter.notifyDataSetChanged();
                }
                //如果此页面少于pageSize条，则已经是最后一页，把adapter的more关掉
                if (itemList.size() < activity.pageSize) {
                    activity.recordAdapter.stopMore();
                }
            } else {
                ToastUtil.show(activity.context, "没有更多的积分记录");
                // The empty view appears only while pageIndex is still 0. An empty result after
                // rows have loaded only stops load-more.
                if (activity.pageIndex == 0) {
                    //如果是第一页没数据
                    activity.lv_point.showEmpty();
                }
                activity.recordAdapter.stopMore();
            }
        } else {
            // Pausing rather than stopping load-more leaves it resumable through resumeMore.
            activity.lv_point.showError();
            activity.recordAdapter.pauseMore();
            ToastUtil.show(activity.context, "获取失败");
        }
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.logError("woops we got an error while getting the list of TradeListInfo", throwable);
        // Mirrors the failure branch of handleResponse and adds the spinner reset, since no
        // response arrived to clear it.
        if (!isLoadMore) {
            this.activity.lv_point.setRefreshing(false);
        }
        activity.lv_point.showError();
        activity.recordAdapter.pauseMore();
        ToastUtil.show(activity.context, "网络加载错误：" + throwable.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Object o) {
        handleResponse((Response<List<TradeListInfo>>) o);
    }
}
