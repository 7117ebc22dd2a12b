/*
 * Handles the address list fetch for AddressManagerActivity as an Rx observer, filling the
 * activity's adapter and driving the list's empty, error and refresh states. onNext casts the
 * emission to a response holding a list of addresses and hands it to handleAddressList. Both
 * terminal callbacks stop the pull-to-refresh indicator.
 */
package com.briteria.financial.activity.mine;

import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class AddressManagerListObserver implements Observer{

    final AddressManagerActivity activity;

    AddressManagerListObserver(AddressManagerActivity addressManagerActivity) {
        this.activity = addressManagerActivity;
    }

    @Override
    public void onNext(Object response) {
        handleAddressList((Response<List<DeliveryAddressResponse>>) response);
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
        // Rx ends a stream with either onCompleted or onError, never both, so each of them has to
        // clear the refreshing state.
        activity.lv_address.setRefreshing(false);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryAddress", e);
        activity.lv_address.setRefreshing(false);
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    public void handleAddressList(Response<List<DeliveryAddressResponse>> response) {
        if (response.isSuccess()) {
            List<DeliveryAddressResponse> data = response.getData();
            // A null or empty list shows the empty view and stops load-more. The method returns
            // before clearing, so the adapter's earlier items stay in place.
            if (data == null || data.size() == 0) {
                activity.lv_address.showEmpty();
                activity.adapter.stopMore();
                return;
            }
            // Clearing first makes a successful fetch replace the list instead of appending to it.
            activity.adapter.clear();
            activity.adapter.addAll(data);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.lv_address.showError();
            // Load-more is paused rather than stopped, so AddressLoadMoreClickListener can resume
            // it later.
            activity.adapter.pauseMore();
            ToastUtil.show(activity.context, "获取失败");
        }
    }
}
