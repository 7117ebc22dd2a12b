package com.briteria.financial.adapter;

import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;

/**
 * On success it removes the row at the stored position and refreshes the list; the server message
 * is shown either way.
 */
class DeleteAddressObserver implements Observer{
    final DeliveryAddressAdapter adapter;
    final int position;
    DeleteAddressObserver(DeliveryAddressAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
        public void onDeleteResult(Response response) {
            if (response.isSuccess()) {
                // Uses the position captured when the delete was clicked; it must still point at
                // the same item.
                adapter.addresses.remove(position);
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
            ToastUtil.hide(adapter.context, "网络加载错误：" + throwable.toString());
        }

        @Override
        public void onNext(Object o) {
            onDeleteResult((Response) o);
        }
}
