/*
 * Recharge screen. onCreate binds the views, reads the current user and posts a message so that
 * CreditHandler shows the user's points. It then attaches the preset and other-amount listeners,
 * registers a content observer on user rows that feeds the same handler, and registers
 * RechargeBackReceiver for the three pay-outcome broadcasts. The pay button works out the amount,
 * disables itself, shows progress and sends the recharge request, whose response PrepayObserver
 * handles. onDestroy undoes each of these registrations.
 */
package com.briteria.financial.activity.mine;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.ToastUtil;
import com.briteria.financial.widget.RelativeRadioGroup;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 充值: a preset amount (RechargeRadioListener) or another amount in yuan, bought as points and
 * paid through the WeChat-pay plugin (PrepayObserver), whose outcome RechargeBackReceiver takes.
 */
public class AddCreditActivity extends ParentActivity {

    /** Recharge channel: WeChat pay, as pay mode 2 of an order. */
    private static final int RECHARGE_WAY_WX = 2;
    /**
     * Client type sent with the recharge request.
     */
    private static final int CLIENT_TYPE_ANDROID = 1;

    @Bind(R.id.tv_point)    TextView tv_point;
    @Bind(R.id.rg_recharge) RelativeRadioGroup rg_recharge;
    @Bind(R.id.et_other)    EditText et_other;
    @Bind(R.id.btn_pay)     Button btn_pay;

    /** Points of the chosen preset; 0 while another amount is typed. */
    long rechargeAmount;
    /**
     * Read once in onCreate; its uid and rmbJifenRate feed the recharge request.
     */
    UserDBInfo user;

    /**
     * Receives both the first display message and later user changes from UserObserver.
     */
    private Handler handler = new CreditHandler(this);
    private ContentResolver contentResolver;
    private UserObserver userObserver;
    private CompositeSubscription subscriptions;
    private ApiService api;
    private RechargeBackReceiver payBackReceiver;

    @OnClick({R.id.btn_back, R.id.btn_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_pay:
                // A selected preset takes precedence over any typed text.
                long amount = rechargeAmount;
                String other = et_other.getText().toString().trim();
                if (amount == 0 && !TextUtils.isEmpty(other)) {
                    // The typed number is divided by the rate and truncated: with "100" and a rate
                    // of 3, 100 / 3.0 = 33.33, which becomes 33.
                    amount = (long) (Long.parseLong(other) / user.rmbJifenRate.doubleValue());
                }
                // Disabled so that a second request cannot start from another tap while this one
                // is pending.
                btn_pay.setEnabled(false);
                showProgress("");
                // Arguments are the user id, the amount, pay channel 2 and client type 1.
                subscriptions.add(api.recharge(user.uid, amount, RECHARGE_WAY_WX, CLIENT_TYPE_ANDROID)
                        .subscribeOn(Schedulers.io())
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new PrepayObserver(this)));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_add_credit);
        ButterKnife.bind(this);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        api = ServiceFactory.create(context);
        user = UserManager.getInstance().getUserInfo();
        // The first display goes through the handler, the same way later updates do.
        handler.obtainMessage(CreditHandler.MESSAGE_SHOW_USER_CREDIT, user).sendToTarget();
        rg_recharge.setOnCheckedChangeListener(new RechargeRadioListener(this));
        et_other.setOnClickListener(new ClearRechargeSelectionListener(this));
        contentResolver = context.getContentResolver();
        userObserver = new UserObserver(context, handler);
        // Passing true also delivers changes to URIs below itemUri.
        contentResolver.registerContentObserver(UserUris.itemUri, true, userObserver);
        // Registered before the plugin can start, as PaymentActivity's receiver is.
        payBackReceiver = new RechargeBackReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("pay_success");
        filter.addAction("pay_failed");
        filter.addAction("pay_cancel");
        // Registered for the activity's whole lifetime rather than only while it is resumed, so a
        // result broadcast that arrives while the pay screen covers this one is still received.
        registerReceiver(payBackReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
        contentResolver.unregisterContentObserver(userObserver);
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(payBackReceiver);
        // Drops a display message that is still queued, so the handler does not act on the
        // destroyed screen.
        handler.removeMessages(CreditHandler.MESSAGE_SHOW_USER_CREDIT);
    }

    /** Paid: the user is refreshed from the server (the observer then shows it); otherwise a toast. */
    static class RechargeBackReceiver extends BroadcastReceiver {
        /**
         * Holds the activity directly; the receiver is unregistered in the activity's onDestroy.
         */
        final AddCreditActivity activity;

        RechargeBackReceiver(AddCreditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than success, including pay_failed, goes to the toast; only
            // pay_cancel gets the cancelled message.
            if ("pay_success".equals(intent.getAction())) {
                // This is the sync package's UserManager, not the one imported for reading the
                // user.
                com.briteria.financial.sync.UserManager.getInstance().updateUser();
                // Mode 1: opened from a payment short of points, which it goes back to.
                if (activity.getIntent().getIntExtra("mode", 0) == 1) {
                    activity.finish();
                }
            } else {
                ToastUtil.show(activity.context, "pay_cancel".equals(intent.getAction()) ? "支付已取消" : "支付失败");
            }
        }
    }
}
