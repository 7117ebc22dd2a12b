/*
 * Lets the user set a quantity for one exchangeable goods item and submit it as an order. onCreate
 * fills the summary from the goods in the Intent, starts loading the user's delivery addresses,
 * and attaches listeners to the quantity field. The minus and plus buttons keep the count between
 * 1 and the stock. Settlement is blocked until addressId is set, and onActivityResult sets it when
 * a chosen address comes back.
 */
package com.briteria.financial.activity.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.DeliveryAddressResponse;
import com.briteria.financial.net.response.GoodsExchangeResponse;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.ImageLoader;
import com.briteria.financial.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExchangeOrderActivity extends ParentActivity {

    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_person_time)
    TextView tv_person_time;
    @Bind(R.id.tv_surplus_time)
    TextView tv_surplus_time;
    @Bind(R.id.layout_contact)
    LinearLayout layout_contact;
    @Bind(R.id.tv_total_count)
    TextView tv_total_count;
    @Bind(R.id.et_count)
    EditText et_count;

    private ApiService exchangeApi;
    private CompositeSubscription subscriptions;

    GoodsExchangeResponse exchangeGoods;
    /**
     * Stays null until an address is picked; while it is null, settlement only shows a toast.
     */
    Long addressId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_order);
        ButterKnife.bind(this);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        exchangeApi = ServiceFactory.create(context);

        exchangeGoods = (GoodsExchangeResponse) getIntent().getSerializableExtra("GoodsExchangeResponse");
        if (exchangeGoods != null) {
            // The thumbnail is used when it is non-empty, otherwise the first '|' segment of
            // imgUrls. A failure here is caught, so the text fields below are still filled.
            try {
                String imgUrl = exchangeGoods.getThumbnailUrls();
                if (imgUrl == null) {
                    imgUrl = exchangeGoods.getImgUrls().split("\\|")[0];
                } else {
                    if (TextUtils.isEmpty(exchangeGoods.getThumbnailUrls())) {
                        imgUrl = exchangeGoods.getImgUrls().split("\\|")[0];
                    } else {
                        imgUrl = exchangeGoods.getThumbnailUrls();
                    }
                }
                ImageLoader.loadSquareImage(this, iv_icon, imgUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // tv_person_time shows the stock, and tv_surplus_time and tv_total_count both start at
            // the points price for one item.
            tv_person_time.setText("" + exchangeGoods.getStock());
            tv_surplus_time.setText(exchangeGoods.getPointPrice() + "积分");
            tv_title.setText(exchangeGoods.getGoodsName());
            tv_total_count.setText(exchangeGoods.getPointPrice() + "积分");
        }

        // Needs a logged-in user, because the user id is read from UserManager without a check.
        loadAddress(UserManager.getInstance().getUserInfo().uid);

        et_count.setOnFocusChangeListener(new CountFocusListener(this));
        et_count.addTextChangedListener(new CountTextWatcher(this));
    }

    /**
     * The address request follows the same pattern as the order request: it runs on IO, delivers
     * to the main thread, and is tied to the lifecycle and to subscriptions.
     */
    private void loadAddress(Long userId) {
        subscriptions.add(exchangeApi.getDeliveryAddresses(userId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddressSubscriber(this)));
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_settlement, R.id.btn_subtract, R.id.btn_plus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // Decrements with a floor of 1; for example "1" gives 0 and is shown as "1". Text that
            // is not a number is caught and left unchanged.
            case R.id.btn_subtract:
                try {
                    Integer count = Integer.parseInt(et_count.getText().toString().trim());
                    count = count - 1;
                    et_count.setText(count <= 0 ? "1" : (count + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Increments with a ceiling of the stock; for example, with stock 5 the text "5" gives
            // 6 and is shown as "5".
            case R.id.btn_plus:
                try {
                    Integer count = Integer.parseInt(et_count.getText().toString().trim());
                    count = count + 1;
                    et_count.setText(count > exchangeGoods.getStock() ? (exchangeGoods.getStock() + "") : (count + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_settlement:
                if (addressId == null) {
                    ToastUtil.show(context, "您还没有收货地址，请先添加");
                } else {
                    submitOrder();
                }
                break;
        }
    }

    /**
     * The goods argument is "id-count"; for example, goods id 42 with count 3 gives "42-3". The
     * progress dialog is shown before the request, and the app version code is sent with it.
     */
    public void submitOrder() {
        StringBuffer sbGoods = new StringBuffer();
        sbGoods.append(exchangeGoods.getGoodsId()).append("-").append(Integer.parseInt(et_count.getText().toString()));
        showProgress("结算中…");
        subscriptions.add(exchangeApi.settleExchange(UserManager.getInstance().getUserInfo().uid,
                sbGoods.toString(),
                AppUtils.getInstance().getVersionCode())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderSubscriber(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Without data the address list is
        // reloaded; with data the returned address replaces the contact area.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            if (data == null) {
                loadAddress(UserManager.getInstance().getUserInfo().uid);
            } else {
                DeliveryAddressResponse address = (DeliveryAddressResponse) data.getSerializableExtra("DeliveryAddressResponse");
                // The view is inflated without attaching it, and the old children are cleared
                // first, so layout_contact holds only this one address view.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_has_address, layout_contact, false);
                layout_contact.removeAllViews();
                layout_contact.addView(view);

                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                TextView tv_address = (TextView) view.findViewById(R.id.tv_address);

                tv_name.setText(address.getName());
                tv_phone.setText(address.getPhone());
                tv_address.setText(address.getFullAddress());

                // Setting the id here unblocks settlement for the address just chosen.
                addressId = address.getKid();
                layout_contact.setOnClickListener(new AddressClickListener(this));
            }
        }
    }
}
