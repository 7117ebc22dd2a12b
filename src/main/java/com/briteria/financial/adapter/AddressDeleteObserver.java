package com.briteria.financial.adapter;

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
    final int position;

    AddressDeleteObserver(AddressExAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The position was captured when the delete was asked for. If the list has changed since then,
     * a different row may be removed.
     */
    public void onResponse(Response response){
        if (response.isSuccess()) {
            // 删除选中的位置
            adapter.remove(position);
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
        // A network error goes through ToastUtil.hide, with the exception text included in the
        // message.
        ToastUtil.hide(adapter.getContext(), "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Object response) {
        // Every emitted value is cast to Response, so any other type throws ClassCastException.
        onResponse((Response)response);
    }
}
