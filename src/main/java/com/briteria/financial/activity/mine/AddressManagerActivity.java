/*
 * Shows the signed-in user's delivery addresses in a pull-to-refresh list and reloads them after
 * the add-address screen returns. onCreate builds the API service, the subscription set and the
 * adapter, then starts the first load. loadAddresses runs the same request for the first load, a
 * pull-to-refresh and a successful return with request code 1, and AddressManagerListObserver
 * handles its result on the main thread. The adapter is constructed with the same service and
 * subscription set that onDestroy passes to SubscriptionUtil.unsubscribe.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.adapter.AddressExAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressManagerActivity extends ParentActivity implements OnRefreshListener {

    AddressExAdapter adapter;
    @Bind(R.id.lv_address)
    EasyRecyclerView lv_address;
    private ApiService addressService;

    private CompositeSubscription subscriptions;

    /**
     * Fetches on an IO thread, ties the stream to the activity lifecycle through bindToLifecycle
     * and delivers on the main thread; the subscription is also added to subscriptions.
     * subscriptions and addressService must exist before the first call, which onCreate arranges.
     */
    public void loadAddresses(long uid) {
        subscriptions.add(addressService.getDeliveryAddresses(uid).subscribeOn(Schedulers.io()).compose(this.<Response<List<DeliveryAddressResponse>>>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddressManagerListObserver(this)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 1 is the one used when AddAddressExActivity is opened from onClick,
                // so a successful return shows the refresh spinner and reloads the list.
                case 1:
                    lv_address.setRefreshing(true);
                    loadAddresses(UserManager.getInstance().getUserInfo().uid);
                    break;
            }
        }
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // addOrnotify is set to 0 for AddAddressExActivity, and its result returns through
                // onActivityResult under request code 1.
                Intent intent = new Intent(context, AddAddressExActivity.class);
                intent.putExtra("addOrnotify", 0);
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address_manager);
        ButterKnife.bind(this);
        // Created before the adapter, because the adapter constructor receives this same set.
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        addressService = ServiceFactory.create(context);
        lv_address.getSwipeToRefresh().setColorSchemeResources(R.color.main_blue_color);
        lv_address.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AddressExAdapter(this, addressService, subscriptions);
        lv_address.setAdapterWithProgress(adapter);
        lv_address.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new AddressItemClickListener(this));
        adapter.setError(R.layout.layout_list_footer_error).setOnClickListener(new AddressLoadMoreClickListener(this));
        lv_address.setRefreshListener(this);
        adapter.addFooter(new AddressManagerFooterView(this));
        loadAddresses(UserManager.getInstance().getUserInfo().uid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }

    @Override
    public void onRefresh() {
        loadAddresses(UserManager.getInstance().getUserInfo().uid);
    }
}
