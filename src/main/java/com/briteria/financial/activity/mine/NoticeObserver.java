/*
 * Fills NoticeActivity's notice list from one page request. With loadMore false it is a
 * pull-to-refresh that replaces the list; otherwise it is a load-more that appends. It advances
 * the activity's pageNo and manages the adapter's footer: stopMore ends paging, and pauseMore
 * after a failure waits for the retry listener's resumeMore.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.MsgInfoResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class NoticeObserver implements Observer {

    final NoticeActivity activity;
    final boolean loadMore;

    NoticeObserver(NoticeActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of MsgInfoResponse", e);
        // Only a refresh runs the pull spinner, so a load-more leaves it untouched.
        if (!loadMore) {
            activity.lv_notice.setRefreshing(false);
        }
        activity.lv_notice.showError();
        activity.adapter.pauseMore();
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object o) {
        handleResponse((Response<List<MsgInfoResponse>>) o);
    }

    void handleResponse(Response<List<MsgInfoResponse>> response) {
        if (!loadMore) {
            activity.lv_notice.setRefreshing(false);
        }
        if (response.isSuccess()) {
            List<MsgInfoResponse> items = response.getData();
            if (items == null || items.size() == 0) {
                ToastUtil.show(activity.context, "没有更多的消息记录");
                // pageNo 0 means no notice is on screen yet, so the empty view is shown; otherwise
                // the loaded list stays.
                if (activity.pageNo == 0) {
                    activity.lv_notice.showEmpty();
                }
                activity.adapter.stopMore();
            } else {
                // Counted locally rather than from the server's offset: pageNo 20 plus 10 items
                // gives 30.
                activity.pageNo += items.size();
                if (!loadMore) {
                    activity.adapter.clear();
                    activity.adapter.addAll(items);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.addAll(items);
                    activity.adapter.notifyDataSetChanged();
                }
                // A page shorter than pageSize, e.g. 3 of 10, is the last, so no further load is
                // requested.
                if (items.size() < activity.pageSize) {
                    activity.adapter.stopMore();
                }
            }
        } else {
            activity.lv_notice.showError();
            activity.adapter.pauseMore();
            ToastUtil.show(activity.context, "获取失败");
        }
    }

}
