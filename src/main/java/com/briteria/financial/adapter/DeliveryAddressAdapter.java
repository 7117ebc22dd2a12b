/*
 * Binds delivery addresses to swipeable rows that show name, phone, address, a default checkbox
 * and a delete button revealed by dragging from the right. Deleting goes from DeleteClickListener
 * through a confirm dialog to deleteAddress. deleteAddress sends the request on the io scheduler
 * and delivers the result on the main thread to DeleteAddressObserver, which edits the shared list
 * and redraws. Each request subscription joins the caller's CompositeSubscription, so the caller
 * can cancel pending requests by unsubscribing it.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.briteria.financial.R;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.net.response.DeliveryAddressResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DeliveryAddressAdapter extends BaseSwipeAdapter {


    /**
     * Package-private, so the dialog and observer helpers in this package can reach the context
     * and list directly.
     */
    Context context;
    /**
     * DefaultCheckListener and DeleteAddressObserver change this list in place, and the adapter
     * then redraws.
     */
    List<DeliveryAddressResponse> addresses;
    private ApiService repository;
    private CompositeSubscription subscriptions;

    public DeliveryAddressAdapter(Context context, List<DeliveryAddressResponse> addresses, ApiService repository, CompositeSubscription subscriptions) {
        this.context = context;
        this.repository = repository;
        this.subscriptions = subscriptions;
        // A null list becomes an empty one, so getCount and the loops never meet null. A non-null
        // list is kept as the same object, so the caller sees the removals and selection changes.
        if (addresses == null)
            this.addresses = new ArrayList<>();
        else
            this.addresses = addresses;
    }

    /**
     * The position must be a valid index when this runs, because the DeleteAddressObserver
     * constructor reads addresses.get(position) before subscribing. That captures the object, and
     * on success the object is removed rather than the index.
     */
    final void deleteAddress(long uid, long kid, int position) {
        subscriptions.add(repository.deleteDeliveryAddress(uid, kid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteAddressObserver(this, position)));
    }

    /**
     * Scans every address and returns on the first selected one. An empty list or no selection
     * gives false.
     */
    public boolean hasSelectedAddress() {
        for (DeliveryAddressResponse response : addresses) {
            if (response.isSelect()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void fillValues(int position, View convertView) {
        DeliveryAddressResponse item = addresses.get(position);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        // Registers the delete button as the view revealed by dragging the row from its right
        // edge.
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, convertView.findViewById(R.id.btn_delete));
        Button deleteButton = (Button) convertView.findViewById(R.id.btn_delete);
        // A new listener on each bind ties the button to this row's current item and position.
        deleteButton.setOnClickListener(new DeleteClickListener(this, item, position));

        TextView name = (TextView) convertView.findViewById(R.id.tv_truename);
        TextView mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
        TextView deliveryaddress = (TextView) convertView.findViewById(R.id.tv_deliveryaddress);
        CheckBox cb_default = (CheckBox) convertView.findViewById(R.id.cb_default);
        // The recycled row's listener is taken off before the check state is set, so binding does
        // not fire it for the address and position bound before.
        cb_default.setOnCheckedChangeListener(null);
        cb_default.setChecked(item.isSelect());
        cb_default.setOnCheckedChangeListener(new DefaultCheckListener(this, position, item));
        TextView tvDes = (TextView) convertView.findViewById(R.id.tv_address_des);
        tvDes.setVisibility(View.GONE);

        name.setText(item.getName());
        mobile.setText(item.getPhone());
        // TextUtils.isEmpty treats null and "" alike, so the plain address is shown whenever the
        // full address is missing.
        String address = TextUtils.isEmpty(item.getFullAddress()) ? item.getAddress() : item.getFullAddress();
        deliveryaddress.setText(address);
        // The state already matches item.isSelect(), so this call changes nothing and does not
        // fire the listener just attached.
        cb_default.setChecked(item.isSelect());
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_select_address_lv, null);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after a removal the rows below take new ids.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id.
        return R.id.swipe;
    }
}
