/*
 * Changes the signed-in user's login password. Text changes from the old, new and confirm fields
 * are combined into one validity stream, checked by PasswordFieldsValidator and consumed by
 * ValidityObserver. Tapping the submit button disables it, encodes both passwords with
 * PasswordEncoder and sends them for the user's uid. ChangePwdObserver handles the reply on the
 * main thread.
 */
package com.briteria.financial.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.util.PasswordEncoder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChangePwdActivity extends ParentActivity {

    @Bind(R.id.btn_setting)
    AppCompatButton btn_setting;
    @Bind(R.id.et_old_pwd)
    EditText et_old_pwd;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;

    /**
     * Assigned in onCreate; observeInputValidity needs all three set before it runs, or
     * combineLatest would receive null sources.
     */
    Observable<CharSequence> oldPwdChanges = null;
    Observable<CharSequence> newPwdChanges = null;
    Observable<CharSequence> confirmPwdChanges = null;

    private UserDBInfo user;
    private ApiService userService;

    private CompositeSubscription subscriptions;

    private void changePassword(String oldPwd, String newPwd) {
        showProgress("修改中…");
        subscriptions.add(userService.modifyLoginPassword(UserManager.getInstance().getUserInfo().uid, oldPwd, newPwd)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangePwdObserver(this)));
    }

    private void observeInputValidity() {
        // combineLatest emits nothing until every field has emitted once, then reruns the
        // validator on every change with the latest three values. For example, editing only the
        // old and new fields produces no result until the confirm field is edited too.
        subscriptions.add(Observable.combineLatest(oldPwdChanges, newPwdChanges, confirmPwdChanges, new PasswordFieldsValidator(this))
                .subscribe(new ValidityObserver(this)));
    }

    @Override
    @OnClick({R.id.btn_back, R.id.btn_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_setting:
                // Disabled before the request so further taps cannot start a second change while
                // this one runs.
                btn_setting.setEnabled(false);
                changePassword(PasswordEncoder.encode(et_old_pwd.getText().toString()), PasswordEncoder.encode(et_pwd.getText().toString()));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_change_pwd);
        ButterKnife.bind(this);
        user = UserManager.getInstance().getUserInfo();
        userService = ServiceFactory.create(context);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        // API levels above KitKat get the selector background; KitKat and older fall back to the
        // shape drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            btn_setting.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            btn_setting.setBackgroundResource(R.drawable.shape_semicircle_login_editview);
        }
        // textChanges emits the current text on subscribe; skip(1) drops that first value, so only
        // real edits reach the validator.
        oldPwdChanges = RxTextView.textChanges(et_old_pwd).skip(1);
        newPwdChanges = RxTextView.textChanges(et_pwd).skip(1);
        confirmPwdChanges = RxTextView.textChanges(et_confirm_pwd).skip(1);
        observeInputValidity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SubscriptionUtil.unsubscribe(subscriptions);
        ButterKnife.unbind(this);
    }
}
