/*
 * Shows the numbers from a lottery-number request in SnatchInfoActivity. On success, the count of
 * returned strings becomes the participation count, and a new LotteryNumberAdapter over them is
 * set on the list. The loading indicator is hidden on both the reply and error paths.
 */
package com.briteria.financial.activity.home;

import com.briteria.financial.adapter.LotteryNumberAdapter;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class SnatchInfoResponseObserver implements Observer {

    final SnatchInfoActivity activity;

    SnatchInfoResponseObserver(SnatchInfoActivity activity) {
        this.activity = activity;
    }

    public void handleResponse(Response<List<String>> response) {
        // Loading is hidden before the success check, so an unsuccessful reply still clears it but
        // changes nothing else.
        this.activity.hideLoading();
        if (response.isSuccess()) {
            List<String> userList = response.getData();
            this.activity.tv_count.setText("参与人次：" + userList.size());
            this.activity.adapter = new LotteryNumberAdapter(this.activity.context, userList);
            this.activity.lv_info.setAdapter(this.activity.adapter);
        }
    }

    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryLotteryNumber", e);
        this.activity.hideLoading();
        ToastUtil.show(this.activity.context, "网络加载错误：" + e.toString());
    }

    public void onNext(Object response) {
        handleResponse((Response) response);
    }
}
