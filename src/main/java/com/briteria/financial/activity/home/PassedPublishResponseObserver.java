/*
 * Applies the result of one period-record page request to PassedPublishActivity: it updates the
 * adapter, the pageIndex offset, and the list view's refresh, empty and error states. Unlike the
 * category observer, on a reload it also clears the refresh indicator, in both the reply and error
 * paths.
 */
package com.briteria.financial.activity.home;

import com.briteria.financial.net.response.PeriodResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

/**
 * Receives one page of period records and either replaces or extends the list, depending on
 * loadMore.
 */
class PassedPublishResponseObserver implements Observer {

    final PassedPublishActivity activity;
    // true when appending another page, false when reloading the list
    final boolean loadMore;

    PassedPublishResponseObserver(PassedPublishActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    public void handleResponse(Response<List<PeriodResponse>> response) {
        // For a reload, the refresh indicator is cleared before the reply is inspected, so every
        // early return below still leaves it off.
        if (!this.loadMore) {
            this.activity.lv_publish.setRefreshing(false);
        }
        if (response.isSuccess()) {
            List<PeriodResponse> repoList = response.getData();
            // A null or empty page ends paging. The empty view appears only when pageIndex is
            // still 0, meaning no rows were loaded earlier.
            if (repoList == null || repoList.size() == 0) {
                ToastUtil.show(this.activity.context, "没有更多的参与记录");
                if (this.activity.pageIndex == 0) {
                    this.activity.lv_publish.showEmpty();
                }
                this.activity.adapter.stopMore();
                return;
            }
            // Next offset = server offset + rows received. For example, offset 0 with 10 rows sets
            // pageIndex to 10.
            this.activity.pageIndex = response.getOffset() + repoList.size();
            if (!this.loadMore) {
                this.activity.adapter.clear();
                this.activity.adapter.addAll(repoList);
                this.activity.adapter.notifyDataSetChanged();
            } else {
                this.activity.adapter.addAll(repoList);
                this.activity.adapter.notifyDataSetChanged();
            }
            // Fewer rows than pageSize marks the last page, so load-more stops. For example,
            // pageSize 10 with 4 rows stops it.
            if (repoList.size() < activity.pageSize) {
                this.activity.adapter.stopMore();
                return;
            }
            return;
        }
        // An unsuccessful reply only pauses load-more and shows a toast; the list view keeps its
        // state. onError, by contrast, also shows the error view.
        this.activity.adapter.pauseMore();
        ToastUtil.show(this.activity.context, "获取失败");
    }

    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of TradeResponse", e);
        if (!this.loadMore) {
            this.activity.lv_publish.setRefreshing(false);
        }
        this.activity.lv_publish.showError();
        this.activity.adapter.pauseMore();
        ToastUtil.show(this.activity.context, "网络加载错误：" + e.toString());
    }

    /**
     * The untyped Observer hands over an Object, which is cast to the paged period response here.
     */
    public void onNext(Object response) {
        handleResponse((Response<List<PeriodResponse>>) response);
    }
}
