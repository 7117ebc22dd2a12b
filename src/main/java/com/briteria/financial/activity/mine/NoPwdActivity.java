/*
 * Lets the user turn payment without a password on or off with a slide switch. onCreate reads the
 * stored user info, shows the switch as on only when its freeppwdSwitch flag equals 1, and hands
 * switch events to NoPwdSwitchListener. switchNoPwd shows a progress message and sends the
 * requested state and pay password to setFreepwdSwitch on the io scheduler. The reply is delivered
 * on the main thread to a NoPwdObserver that also receives the requested state.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.widget.SlipSwitch;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoPwdActivity extends ParentActivity {
    @Bind(R.id.switch_if_no_pwd)
    SlipSwitch switch_if_no_pwd;
    private CompositeSubscription subscriptions;
    private ApiService userApi;
    UserDBInfo user;

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    /**
     * Needs onCreate to have run first, since subscriptions and userApi are only set there.
     */
    final void switchNoPwd(final Integer switchTo, String payPwd) {
        showProgress("切换中…");
        subscriptions.add(userApi.setFreepwdSwitch(switchTo, null, payPwd)
                        .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NoPwdObserver(this, switchTo))

        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_no_pwd);
        ButterKnife.bind(this);

        user = UserManager.getInstance().getUserInfo();
        userApi = ServiceFactory.create(context);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);

        switch_if_no_pwd.setImages(R.drawable.switch_on_bg, R.drawable.switch_off_bg, R.drawable.switch_handler_bg);
        // Any other stored value, such as 0 or 2, shows the switch as off.
        switch_if_no_pwd.setCheck(user.freeppwdSwitch == 1);
        switch_if_no_pwd.setOnSwitchListener(new NoPwdSwitchListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }

}
