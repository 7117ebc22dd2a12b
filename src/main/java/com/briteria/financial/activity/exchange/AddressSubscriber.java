/*
 * Handles the delivery-address query result for ExchangeOrderActivity by rebuilding the activity's
 * layout_contact container. An empty list shows a no-address panel that opens the add-address
 * screen. A non-empty list shows one address and stores its id in activity.addressId for the order
 * request. The click listener fitted to the container depends on which of these cases ran.
 */
package com.briteria.financial.activity.exchange;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.util.List;

import rx.Observer;

class AddressSubscriber implements Observer<Response<List<DeliveryAddressResponse>>> {

    final ExchangeOrderActivity activity;

    AddressSubscriber(ExchangeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("Retrofit call 1 completed");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logError("woops we got an error while getting the list of queryAddress", e);
        // Only transport failures reach here; a response that arrived with isSuccess() false goes
        // through handleAddressResult.
        ToastUtil.show(activity.context, "网络加载错误：" + e.toString());
    }

    @Override
    public void onNext(Response<List<DeliveryAddressResponse>> response) {
        handleAddressResult(response);
    }

    /**
     * Each call clears layout_contact before adding a panel, so repeated results replace the shown
     * panel rather than stacking. The empty-list path leaves addressId as it was.
     */
    public void handleAddressResult(Response<List<DeliveryAddressResponse>> response) {
        if (response.isSuccess()) {
            final List<DeliveryAddressResponse> addresses = response.getData();
            // A null data list is treated the same as an empty one.
            if (addresses == null || addresses.size() == 0) {
                activity.layout_contact.removeAllViews();
                View layout_no_address = LayoutInflater.from(activity.context).inflate(R.layout.layout_no_address, activity.layout_contact, false);
                activity.layout_contact.addView(layout_no_address);
                // The listener is set on the whole container, not on the inflated child, so a tap
                // anywhere in it opens the add screen.
                activity.layout_contact.setOnClickListener(new AddAddressClickListener(this));
            } else {
                // show the default address if there is one, otherwise the first address
                for (DeliveryAddressResponse address : addresses) {
                    // Only a flag of exactly 1 counts as default. When several entries carry it,
                    // the first in list order wins because of the return below. For example, with
                    // flags [0, 1, 1] the second address is shown.
                    if (address.getDefaultFlag() == 1) {
                        View layout_has_address = LayoutInflater.from(activity.context).inflate(R.layout.layout_has_address, activity.layout_contact, false);
                        activity.layout_contact.removeAllViews();
                        activity.layout_contact.addView(layout_has_address);

                        TextView tv_name = (TextView) layout_has_address.findViewById(R.id.tv_name);
                        TextView tv_phone = (TextView) layout_has_address.findViewById(R.id.tv_phone);
                        TextView tv_address = (TextView) layout_has_address.findViewById(R.id.tv_address);
                        tv_name.setText(address.getName());
                        tv_phone.setText(address.getPhone());
                        tv_address.setText(address.getFullAddress());
                        activity.addressId = address.getKid();

                        activity.layout_contact.setOnClickListener(new DefaultAddressSelectClickListener(this));

                        // Returning here skips the first-address fallback below.
                        return;
                    }
                }

                // Reached only when no entry has defaultFlag 1, so index 0 is shown. For example,
                // with flags [0, 0] the first address is used.
                View layout_has_address = LayoutInflater.from(activity.context).inflate(R.layout.layout_has_address, activity.layout_contact, false);
                activity.layout_contact.removeAllViews();
                activity.layout_contact.addView(layout_has_address);

                TextView tv_name = (TextView) layout_has_address.findViewById(R.id.tv_name);
                TextView tv_phone = (TextView) layout_has_address.findViewById(R.id.tv_phone);
                TextView tv_address = (TextView) layout_has_address.findViewById(R.id.tv_address);
                tv_name.setText(addresses.get(0).getName());
                tv_phone.setText(addresses.get(0).getPhone());
                tv_address.setText(addresses.get(0).getFullAddress());
                // The id of the shown address is what the order is later placed with.
                activity.addressId = addresses.get(0).getKid();

                activity.layout_contact.setOnClickListener(new FirstAddressSelectClickListener(this));
            }
        } else {
            ToastUtil.show(activity.context, "获取地址失败");
        }
    }
}
