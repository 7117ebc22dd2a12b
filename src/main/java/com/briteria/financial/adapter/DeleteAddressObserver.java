package com.briteria.financial.adapter;

import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

/**
 * On success it removes the deleted address's row and refreshes the list; the server message is
 * shown either way.
 */
class DeleteAddressObserver implements Observer{
    final DeliveryAddressAdapter adapter;
    final DeliveryAddressResponse address;
    DeleteAddressObserver(DeliveryAddressAdapter adapter, int position){
        this.adapter = adapter;
        this.address = adapter.addresses.get(position);
    }
        public void onDeleteResult(Response response) {
            if (response.isSuccess()) {
                // Removes the address taken when the delete was sent, wherever it sits now.
                adapter.addresses.remove(address);
                // Closes open swipe rows so none stays revealed after rows shift.
                adapter.closeAllItems();
                adapter.notifyDataSetChanged();
            }
            ToastUtil.show(adapter.context, response.getRetmsg());
        }

        @Override
        public void onCompleted() {
            Logger.logDebug("Retrofit call 1 completed");
        }

        @Override
        public void onError(Throwable throwable) {
            Logger.logError("woops we got an error while getting the list of queryAddress", throwable);
            ToastUtil.show(adapter.context, "网络加载错误：" + throwable.toString());
        }

        @Override
        public void onNext(Object o) {
            onDeleteResult((Response) o);
        }
}
