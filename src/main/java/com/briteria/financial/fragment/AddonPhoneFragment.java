/*
 * Collects a phone number and an SMS code to bind a third-party login. The LoginBean arrives in
 * the arguments. The code button starts a 60-step countdown and requests a code; the next button
 * checks the phone with checkBindExist. Both go through call, which advances to SettingPwdFragment
 * only when it is given a mobile. The countdown callbacks drive the code button's text and enabled
 * state, and onDestroyView cancels the task by its tag.
 */
package com.briteria.financial.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.mine.AddonAccountActivity;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.CountDownListener;
import com.briteria.financial.util.CountDownTask;
import com.briteria.financial.util.CountdownManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * First step of binding a third-party account: the phone and its SMS code, checked with
 * checkBindExist, then SettingPwdFragment with the completed "LoginBean".
 */
public class AddonPhoneFragment extends ParentFragment implements CountDownListener {
    /**
     * Type sent with getMobileCode for this bind flow.
     */
    private static final int CODE_TYPE_BIND = 4;
    /**
     * The countdown is registered under the class name so onDestroyView can cancel it by that tag.
     */
    private static final String TASK_TAG = AddonPhoneFragment.class.getSimpleName();

    private EditText et_mobile;
    private EditText et_code;
    private Button btn_code;
    private ApiService api;
    private LoginFragment.LoginBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must set arguments holding a LoginBean under this key; bean is used unchecked
        // in onClick and call.
        bean = (LoginFragment.LoginBean) getArguments().getSerializable("LoginBean");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_addon_phone, container, false);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        et_code = (EditText) view.findViewById(R.id.et_code);
        btn_code = (Button) view.findViewById(R.id.btn_code);
        btn_code.setOnClickListener(this);
        view.findViewById(R.id.btn_next).setOnClickListener(this);
        api = ServiceFactory.create(mContext);
        ((AddonAccountActivity) mActivity).setTitleText("绑定手机号");
        return view;
    }

    @Override
    public void onClick(View v) {
        String mobile = et_mobile.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // Both buttons require a valid phone first, so an invalid number neither sends a code nor
        // checks the binding.
        if (!AppUtils.getInstance().isValidPhone(mobile)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
        } else if (v.getId() == R.id.btn_code) {
            // The button stays disabled until onCountDownTimeout, so no second code can be
            // requested during the countdown.
            btn_code.setEnabled(false);
            CountDownTask task = new CountDownTask(60, TASK_TAG);
            task.setCountDownListener(this);
            CountdownManager.getInstance().schedule(task, 0, 1000);
            // A null mobile makes call only report the outcome with a toast.
            call(api.getMobileCode(mobile, CODE_TYPE_BIND), null, null);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.show(mContext, "验证码不能为空");
        } else {
            loading("");
            // The SMS code is not sent in this request; it travels in the bean to the next step.
            call(api.checkBindExist(bean.loginType, mobile, bean.key), mobile, code);
        }
    }

    /**
     * Runs a request; for checkBindExist (mobile given) a success moves on to the password step,
     * with data telling whether the phone already has an account (userType 1) or not (0).
     */
    private void call(rx.Observable<Response> request, final String mobile, final String code) {
        request.subscribeOn(Schedulers.io())
                .compose(this.<Response>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while binding a phone", e);
                        destroyDialog();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response response) {
                        destroyDialog();
                        // Only a successful checkBindExist result (mobile non-null) advances; the
                        // code request's result always ends in the else branch.
                        if (mobile != null && response.isSuccess()) {
                            bean.mobile = mobile;
                            bean.verifyCode = code;
                            // getData must be a number here; a null data throws.
                            bean.userType = ((Number) response.getData()).intValue();
                            SettingPwdFragment fragment = new SettingPwdFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LoginBean", bean);
                            fragment.setArguments(bundle);
                            ((AddonAccountActivity) mActivity).showFragment(fragment);
                        } else {
                            // The server's message wins; without one, success shows "短信请求成功" and
                            // failure "操作失败".
                            ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg())
                                    ? (response.isSuccess() ? "短信请求成功" : "操作失败") : response.getRetmsg());
                        }
                    }
                });
    }

    @Override
    public void onCountDownIntervalReach(long time) {
        // Each tick shows the time passed in by the task, followed by "s".
        btn_code.setText(time + "s");
    }

    @Override
    public void onCountDownTimeout() {
        btn_code.setText("重新获取");
        btn_code.setEnabled(true);
    }

    @Override
    public void onDestroyView() {
        // Cancelling before the view is destroyed stops the ticks from touching btn_code.
        CountdownManager.getInstance().cancel(TASK_TAG);
        super.onDestroyView();
    }
}
