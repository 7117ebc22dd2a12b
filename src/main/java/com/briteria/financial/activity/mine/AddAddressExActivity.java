/*
 * Form for creating or editing a delivery address. onCreate binds the views, sets up the
 * subscription set, the API service and the area picker, and reads addOrnotify. For any value
 * other than 1 it starts from an empty DeliveryAddressResponse. For 1 it fills the fields from the
 * passed address and, when that address has an areaKid, requests the area's parents, which
 * AreaListObserver handles. Confirm calls saveAddress, which uses the same flag to choose between
 * the modify and add requests, and onDestroy ends any pending request.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Area;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.widget.AddressSelector;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Adds a delivery address ("addOrnotify" 0) or edits the one passed as "addressResponse"
 * ("addOrnotify" 1). The area comes from the province/city/district picker; RESULT_OK on save.
 */
public class AddAddressExActivity extends ParentActivity {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.tv_zone)
    TextView tv_zone;
    @Bind(R.id.et_address)
    EditText et_address;
    /**
     * Area picker dialog. Its confirm button reports through ZoneConfirmClickListener and its
     * dismissal through ZoneDialogDismissListener.
     */
    AddressSelector areaPicker;
    /** True once the user confirmed an area in the picker; the address's own areaKid is kept otherwise. */
    boolean zoneChanged;
    /**
     * 1 means edit an existing address; any other value means add a new one.
     */
    private int addOrnotify;
    /**
     * Set in onCreate on both paths. It is either the passed address or a fresh object, and its
     * getters supply the default flag, post code and kept area for the save requests.
     */
    private DeliveryAddressResponse addressResponse;
    private ApiService addressService;
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_add_address);
        ButterKnife.bind(this);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        addressService = ServiceFactory.create(context);
        areaPicker = new AddressSelector(this);
        areaPicker.setButtonListener(new ZoneConfirmClickListener(this));
        areaPicker.setCallback(new ZoneDialogDismissListener(this));
        addOrnotify = getIntent().getIntExtra("addOrnotify", 0);
        if (addOrnotify != 1) {
            addressResponse = new DeliveryAddressResponse();
            // A new address has nothing to prefill and no area to look up.
            return;
        }
        // Mode 1 needs this extra, because the lines below dereference it.
        addressResponse = (DeliveryAddressResponse) getIntent().getSerializableExtra("addressResponse");
        et_name.setText(addressResponse.getName());
        et_phone.setText(addressResponse.getPhone());
        et_address.setText(addressResponse.getAddress());
        // The full address is the area names followed by the detailed address.
        String full = addressResponse.getFullAddress();
        String detail = addressResponse.getAddress();
        // Example: a full address "A B C 12 Road" with detail "12 Road" gives the zone text "A B C
        // ". If the full address does not end with the detail, the zone text keeps what the layout
        // set.
        if (!TextUtils.isEmpty(full) && detail != null && full.endsWith(detail)) {
            tv_zone.setText(full.substring(0, full.length() - detail.length()));
        }
        if (addressResponse.getAreaKid() != null) {
            // The request runs on the io scheduler, is dropped once the activity is destroyed, and
            // delivers its result on the main thread.
            subscriptions.add(addressService.getAreaParents(addressResponse.getAreaKid())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Response<List<Area>>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AreaListObserver(this)));
        }
    }

    private void saveAddress() {
        String name = et_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        // The picker's district is used only after the user confirmed an area; otherwise the
        // address's existing areaKid is sent unchanged.
        Integer areaKid = zoneChanged ? areaPicker.selectedDistrict.getKid() : addressResponse.getAreaKid();
        // Reads the logged-in user's uid at save time.
        Long uid = UserManager.getInstance().getUserInfo().uid;
        showProgress("提交中…");
        if (addOrnotify == 1) {
            // An edit keeps the address's kid, default flag and post code, and replaces only the
            // typed fields and the area.
            subscriptions.add(addressService.modifyDeliveryAddress(uid, addressResponse.getKid(), name, phone, address,
                    addressResponse.getDefaultFlag(), addressResponse.getPostCode(), areaKid)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Response>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UpdateAddressObserver(this)));
        } else {
            subscriptions.add(addressService.addDeliveryAddress(uid, name, phone, address,
                    addressResponse.getDefaultFlag(), addressResponse.getPostCode(), areaKid)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Response>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AddDeliveryAddressObserver(this)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zone:
                areaPicker.show(v);
                break;
            case R.id.btn_confirm:
                saveAddress();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Ends the requests that onCreate and saveAddress added to the set.
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
