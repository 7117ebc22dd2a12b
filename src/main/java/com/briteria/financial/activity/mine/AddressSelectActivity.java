/*
 * Lets the user pick one delivery address from a single-choice list, either to hand it back to the
 * caller or to submit it for a trade. The starting intent supplies a TradeResponse and a mode.
 * Addresses load on start, on pull-to-refresh and after the add-address screen returns with
 * request code 1. The footer confirm button asks the adapter whether an address is selected. In
 * mode 2 the chosen address goes back as the activity result, any other mode opens a confirmation
 * dialog, and with no selection a prompt dialog is shown.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.adapter.DeliveryAddressAdapter;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.TradeResponse;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AddressSelectActivity extends ParentActivity implements OnRefreshListener {

    @Bind(R.id.lv_address)
    ListView lv_address;
    @Bind(R.id.layout_refresh)
    SwipeRefreshLayout layout_refresh;
    DeliveryAddressAdapter adapter;
    /**
     * The adapter is constructed with this list, and onClick scans it for the entry whose isSelect
     * is true.
     */
    List<DeliveryAddressResponse> addresses = new ArrayList<>();
    TradeResponse tradeResponse;
    private ApiService addressService;
    private CompositeSubscription subscriptions;
    /**
     * Read from the intent extra "mode", defaulting to 0, and unboxed when onClick compares it
     * with 2.
     */
    private Integer mode;

    private void loadAddresses(long uid) {
        subscriptions.add(addressService.getDeliveryAddresses(uid)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<List<DeliveryAddressResponse>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressListObserver(this)));
    }

    /**
     * Shows progress, then sends the chosen address id for the goods and period to the server.
     * AddressSubmitObserver handles the reply on the main thread, and the stream is bound to the
     * activity lifecycle.
     */
    final void confirmDelivery(long uid, long goodsId, String period, long addressId) {
        showProgress("确定中…");

        subscriptions.add(addressService.selectAddress(uid, goodsId, period, addressId)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressSubmitObserver(this)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Posted to the refresh layout's queue, so the runnable runs after this
                    // callback returns, while the reload request starts at once.
                    layout_refresh.post(new AddressSelectStartRefreshRunnable(this));
                    loadAddresses(UserManager.getInstance().getUserInfo().uid);
                    break;
            }
        }
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                Intent intent = new Intent(context, AddAddressExActivity.class);
                intent.putExtra("addOrnotify", 0);
                startActivityForResult(intent, 1);
                break;
            // btn_confirm is not bound by ButterKnife: it is the footer button added in onCreate,
            // with this activity as its click listener.
            case R.id.btn_confirm:
                if (adapter.hasSelectedAddress()) {
                    if (mode == 2) {
                        // Finds the entry flagged by isSelect and returns it to the caller with
                        // RESULT_OK under the key DeliveryAddressResponse.
                        for (int i = 0; i < addresses.size(); i++) {
                            DeliveryAddressResponse addressResponse = addresses.get(i);
                            if (addressResponse.isSelect()) {
                                Intent resultIntent = new Intent();
                                resultIntent.putExtra("DeliveryAddressResponse", addressResponse);
                                setResult(Activity.RESULT_OK, resultIntent);//该句之后会留下值给传入该Intent的Activity
                                finish();
                            }
                        }
                    } else {
                        // Any mode other than 2 goes through a confirmation dialog, and what
                        // happens after the positive button is left to
                        // AddressSelectConfirmListener, which is given this activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                        builder.setMessage("确认领取该幸运商品？");
                        builder.setPositiveButton("确定", new AddressSelectConfirmListener(this));
                        builder.setNegativeButton("取消", new AddressSelectDismissListener(this));
                        builder.create().show();
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    builder.setMessage("请选择收货地址");
                    builder.setPositiveButton("确定", new AddressSelectCancelListener(this));
                    builder.create().show();
                }
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_address_select);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        tradeResponse = (TradeResponse) intent.getSerializableExtra("TradeResponse");
        // A missing extra yields 0, which takes the confirmation-dialog path in onClick.
        mode = intent.getIntExtra("mode", 0);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        addressService = ServiceFactory.create(context);
        layout_refresh.setOnRefreshListener(this);
        layout_refresh.setColorSchemeResources(R.color.main_blue_color);
        adapter = new DeliveryAddressAdapter(this, addresses, addressService, subscriptions);
        lv_address.setAdapter(adapter);
        // Single choice mode lets the list view hold at most one checked row.
        lv_address.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Inflated with the list as parent but not attached, so the layout params fit the list;
        // addFooterView then places it below the rows.
        View footView = LayoutInflater.from(context).inflate(R.layout.layout_mine_add_address, lv_address, false);
        Button btn_confirm = (Button) footView.findViewById(R.id.btn_confirm);
        btn_confirm.setText("确认收货地址");
        btn_confirm.setOnClickListener(this);
        lv_address.addFooterView(footView);
        // As in onActivityResult, the runnable is posted so it runs after onCreate returns, while
        // the first load begins immediately.
        layout_refresh.post(new AddressSelectRefreshRunnable(this));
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
