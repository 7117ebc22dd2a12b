/*
 * Lists delivery addresses and carries out changes made from each row. It builds an AddressHolder
 * per row and exposes static entry points through which the holder's listeners delete or modify an
 * address. Each request runs on the IO scheduler and reports on the main thread to
 * AddressDeleteObserver or AddressUpdateObserver. Each one is also added to the
 * CompositeSubscription passed in, so its owner can cancel them together.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.net.response.DeliveryAddressResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 地址适配器
 */
public class AddressExAdapter extends RecyclerArrayAdapter<DeliveryAddressResponse> {
    private ApiService api;
    private CompositeSubscription subscriptions;

    public AddressExAdapter(Context context, ApiService api, CompositeSubscription subscriptions) {
        super(context);
        this.api = api;
        this.subscriptions = subscriptions;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(this, parent);
    }

    /**
     * 删除地址
     */
    private void deleteAddress(long userId, long addresId, final int position) {
        // The row position goes to AddressDeleteObserver; this method itself changes no rows.
        subscriptions.add(api.deleteDeliveryAddress(userId, addresId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressDeleteObserver(this, position)));
    }

    /**
     * 修改地址
     */
    private void updateAddress(long userId, DeliveryAddressResponse deliveryAddress, Integer defaultFlag) {
        // Every field is resent from the address object except the default flag, which comes from
        // the argument, so toggling default needs no change to the object.
        subscriptions.add(api.modifyDeliveryAddress(
                userId,
                deliveryAddress.getKid(),
                deliveryAddress.getName(),
                deliveryAddress.getPhone(),
                deliveryAddress.getAddress(),
                defaultFlag,
                deliveryAddress.getPostCode(),
                deliveryAddress.getAreaKid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressUpdateObserver(this)));
    }

    // entry points for the holder's listeners
    static void deleteAddress(AddressExAdapter adapter, long userId, long addresId, int position) {
        // These static forwarders let other classes in the package call the private request
        // methods on a given adapter.
        adapter.deleteAddress(userId, addresId, position);
    }

    static void updateAddress(AddressExAdapter adapter, long userId, DeliveryAddressResponse deliveryAddress, Integer defaultFlag) {
        adapter.updateAddress(userId, deliveryAddress, defaultFlag);
    }

}
