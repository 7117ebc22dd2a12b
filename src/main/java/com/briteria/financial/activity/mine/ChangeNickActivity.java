/*
 * Edits the signed-in user's nickname. The field starts with the current nickname, and
 * confirm-button taps, throttled to one per 500 ms, go to NickSubmitAction, which is given this
 * activity. changeNick shows progress and sends the new name for the user's uid on an IO thread,
 * and ChangeNickObserver handles the reply on the main thread.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangeNickActivity extends ParentActivity {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    private ApiService userService;

    private CompositeSubscription subscriptions;

    /**
     * Unlike the address requests, this stream is not composed with bindToLifecycle; its
     * subscription is kept in subscriptions, which onDestroy passes to
     * SubscriptionUtil.unsubscribe.
     */
    final void changeNick(String name) {
        showProgress("");
        subscriptions.add(userService.modifyNickname(UserManager.getInstance().getUserInfo().uid, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeNickObserver(this)));
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_nick);
        ButterKnife.bind(this);
        et_name.setText(UserManager.getInstance().getUserInfo().nickname);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        userService = ServiceFactory.create(context);
        // throttleFirst passes the first click and drops further clicks for 500 ms, so two taps
        // 100 ms apart produce a single event.
        RxView.clicks(btn_confirm)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new NickSubmitAction(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
