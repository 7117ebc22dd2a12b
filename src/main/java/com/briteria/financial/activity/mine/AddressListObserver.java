/*
 * Receives the address-list response for AddressSelectActivity. onNext casts each emission and
 * passes it to handleAddressList. That method either opens AddAddressExActivity when the server
 * returns no addresses, or merges them into the activity's list and refreshes the adapter. The
 * refresh spinner stops on completion and on error.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;

import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class AddressListObserver implements Observer {
  final AddressSelectActivity activity;

  AddressListObserver(AddressSelectActivity activity) {
    this.activity = activity;
  }

  public void handleAddressList(Response<List<DeliveryAddressResponse>> res) {
    if (res.isSuccess()) {
      List<DeliveryAddressResponse> datas = res.getData();
      // A null list and an empty list both count as no saved addresses. The add screen opens with
      // request code 1, so the result comes back to the activity's onActivityResult.
      if (datas == null || datas.size() == 0) {
        Intent intent = new Intent(activity.context, AddAddressExActivity.class);
        intent
            .putExtra("addOrnotify", 0);
        activity.startActivityForResult(intent, 1);
      } else {
        // When the fresh list holds every cached entry (per containsAll), the cache is cleared
        // first so a reload shows no duplicates. Otherwise the new items are put in front of the
        // existing ones.
        if (datas.containsAll(activity.addresses))
          activity.addresses.clear();
        activity.addresses.addAll(0, datas);
        activity.adapter.notifyDataSetChanged();
      }
    } else {
      ToastUtil.show(activity.context, "获取失败");
    }
  }

  @Override
  public void onCompleted() {
    Logger.logDebug("Retrofit call 1 completed");
    activity.layout_refresh.setRefreshing(false);
  }

  @Override
  public void onError(Throwable e) {
    Logger.logError("woops we got an error while getting the list of queryAddress", e);
    activity.layout_refresh.setRefreshing(false);
    ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
  }

  @Override
  public void onNext(Object t) {
    // The cast is unchecked, so any other emitted type fails with ClassCastException.
    handleAddressList((Response<List<DeliveryAddressResponse>>) t);
  }
}
