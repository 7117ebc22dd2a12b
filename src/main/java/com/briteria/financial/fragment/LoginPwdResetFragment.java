/*
 * Lets the user set a new login password. onCreate reads the phone and verification code from the
 * arguments, and onCreateView binds the views and creates the request service. A click checks the
 * password rule and that both entries match, then sends the encoded password. The request runs on
 * an IO thread, its results arrive on the main thread, and onDestroyView unsubscribes it. The
 * button stays disabled while a request is pending.
 */
package com.briteria.financial.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.PasswordEncoder;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class LoginPwdResetFragment extends ParentFragment {

    @Bind(R.id.btn_reset)
    AppCompatButton btn_reset;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;

    private String verifyCode;

    private String phone;
    private ApiService mRequestService;
    /**
     * Given a value here so it is non-null from the start; onCreateView replaces it with whatever
     * SubscriptionUtil.getOrCreate returns for it.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, both values stay null and are passed to resetPwd unchanged.
        if (null != bundle) {
            verifyCode = bundle.getString("verifyCode");
            phone = bundle.getString("phone");
        }
    }


    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine_login_pwd_reset, container, false);
        // Binding has to come before the background calls below, because they use btn_reset.
        ButterKnife.bind(this, rootView);
        //获取APP服务端连接对象
        mRequestService = ServiceFactory.create(mContext);
        //获取或创建订阅对象集合
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
        if (Build.VERSION.SDK_INT > 19) {//API 19以上
            btn_reset.setBackgroundResource(R.drawable.btn_login_selector);
        } else {//API 19及以下
            btn_reset.setBackgroundResource(R.drawable.shape_semicircle_login_editview);
        }
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        SubscriptionUtil.unsubscribe(mSubscriptions);
        ButterKnife.unbind(this);
    }

    /**
     * Only btn_reset is handled; any other id passes through the switch with no effect. The
     * password rule is checked before the match, so a valid "abc123" with confirmation "abc124"
     * shows the mismatch toast.
     */
    @OnClick(R.id.btn_reset) @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                //重置登录密码
                if (AppUtils.getInstance().isValidPassword(et_pwd.getText().toString())) {
                    if (et_pwd.getText().toString().equals(et_confirm_pwd.getText().toString())) {
                        // Blocks a second submission while this request is pending; onError and
                        // onNext each enable the button again.
                        btn_reset.setEnabled(false);
                        // The password is encoded before it is sent, and 2 is passed as the type
                        // argument.
                        resetPwd(phone, 2, verifyCode, PasswordEncoder.encode(et_pwd.getText().toString()));
                    } else {
                        ToastUtil.show(mContext, "两次密码不一样");
                    }
                } else {
                    ToastUtil.show(mContext, "密码应由6-16位数字、字母、特殊字符组成");
                }
                break;
        }
    }

    private void resetPwd(String phone, final Integer type, String code, String password) {
        loading("重置…");
        // Adding the subscription to mSubscriptions lets onDestroyView cancel it, and
        // bindToLifecycle also ties it to the fragment's lifecycle. Work runs on Schedulers.io,
        // but callbacks are observed on the main thread because they touch views.
        mSubscriptions.add(mRequestService.resetPassword(null, phone, type, code, password)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override public void onError(Throwable e) {
                        Logger.logError("woops we got an error while resetPwd", e);
                        // Closes the dialog opened by loading before the button is enabled again
                        // and the error is shown.
                        destroyDialog();
                        btn_reset.setEnabled(true);
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override public void onNext(Response response) {
                        destroyDialog();
                        if (response.isSuccess()) {
                            // On success the host activity is finished and the toast then shows
                            // through mContext.
                            mActivity.finish();
                            ToastUtil.show(mContext, "操作成功，请重新登录");
                        } else {
                            // Falls back to a fixed failure text when retmsg is null or empty.
                            ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg())
                                    ? "操作失败"
                                    : response.getRetmsg());
                        }
                        btn_reset.setEnabled(true);
                    }
                })
        );
    }

}
