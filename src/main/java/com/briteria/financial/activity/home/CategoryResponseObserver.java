/*
 * Applies the result of one category page request to CategoryActivity: it fills the adapter,
 * advances pageIndex, and switches the list view to its empty or error state. The activity creates
 * one observer per request and chooses reload or append. The observer reads pageSize and writes
 * pageIndex on the activity, so that offset is state the two share.
 */
package com.briteria.financial.activity.home;

import com.briteria.financial.net.response.CategoryResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

/**
 * Receives one page of categories and either replaces or extends the list, depending on loadMore.
 */
class CategoryResponseObserver implements Observer {

    final CategoryActivity activity;
    // true when appending another page, false when reloading the list
    final boolean loadMore;

    CategoryResponseObserver(CategoryActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    public void handleResponse(Response<List<CategoryResponse>> response) {
        if (response.isSuccess()) {
            List<CategoryResponse> repoList = response.getData();
            // A null or empty page ends paging. The empty view is shown only when pageIndex is
            // still 0, meaning no rows were loaded before.
            if (repoList == null || repoList.size() == 0) {
                ToastUtil.show(this.activity.context, "没有更多分类");
                if (this.activity.pageIndex == 0) {
                    this.activity.lv_category.showEmpty();
                }
                this.activity.adapter.stopMore();
                return;
            }
            // The next offset is the server offset plus the rows received. For example, offset 20
            // with 10 rows sets pageIndex to 30.
            this.activity.pageIndex = response.getOffset() + repoList.size();
            // A reload clears the old rows before adding, so the list is replaced rather than
            // duplicated.
            if (!this.loadMore) {
                this.activity.adapter.clear();
                this.activity.adapter.addAll(repoList);
                this.activity.adapter.notifyDataSetChanged();
            } else {
                this.activity.adapter.addAll(repoList);
                this.activity.adapter.notifyDataSetChanged();
            }
            // A short page means there are no more rows, so load-more stops. For example, pageSize
            // 10 with 7 rows stops it, while a full page of 10 leaves it active.
            if (repoList.size() < activity.pageSize) {
                this.activity.adapter.stopMore();
                return;
            }
            return;
        }
        // A reply marked unsuccessful shows the error view and pauses load-more;
        // CategoryRetryClickListener resumes it.
        this.activity.lv_category.showError();
        this.activity.adapter.pauseMore();
        ToastUtil.show(this.activity.context, "获取失败");
    }

    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of CategoryResponse", e);
        this.activity.lv_category.showError();
        this.activity.adapter.pauseMore();
        ToastUtil.show(this.activity.context, "网络加载错误：" + e.toString());
    }

    /**
     * The raw Observer delivers an Object, which is cast to the paged category response before
     * handling.
     */
    public void onNext(Object response) {
        handleResponse((Response<List<CategoryResponse>>) response);
    }
}
