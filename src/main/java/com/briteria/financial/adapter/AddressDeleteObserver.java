package com.briteria.financial.adapter;

import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

/**
 * Handles the reply to an address delete. The row is removed only on success, and the server
 * message is shown either way.
 */
class AddressDeleteObserver implements Observer {

    final AddressExAdapter adapter;
    final DeliveryAddressResponse address;

    AddressDeleteObserver(AddressExAdapter adapter, int position) {
        this.adapter = adapter;
        this.address = adapter.getItem(position);
    }

    /**
     * The address is taken when the delete is asked for, so the row removed is that address's even
     * if the list has changed since then.
     */
    public void onResponse(Response response){
        if (response.isSuccess()) {
            // 删除选中的地址
            adapter.remove(address);
            adapter.notifyDataSetChanged();
        }
        ToastUtil.show(adapter.getContext(), response.getRetmsg());
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryAddress", e);
        // A network error is shown, with the exception text included in the message.
        ToastUtil.show(adapter.getContext(), "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object response) {
        // Every emitted value is cast to Response, so any other type throws ClassCastException.
        onResponse((Response)response);
    }
}
