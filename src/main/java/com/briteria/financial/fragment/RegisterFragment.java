/*
 * Collects a mobile number, an SMS code and a password, then requests the code or submits the
 * registration through ApiService. Asking for a code starts a 60-tick CountDownTask in
 * CountdownManager under TASK_TAG. The task updates btn_code through the CountDownListener
 * callbacks until the timeout re-enables the button. After a successful registration the user is
 * stored with LoginFragment.saveUser and the encoded password, and the activity finishes with
 * RESULT_REGISTERED. onDestroyView cancels the countdown by its key.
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
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.UserResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.CountDownListener;
import com.briteria.financial.util.CountDownTask;
import com.briteria.financial.util.CountdownManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.PasswordEncoder;
import com.briteria.financial.util.ToastUtil;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registration with an SMS code. The new user is signed in and the activity finishes with result
 * 1, which the callers read as "registered".
 */
public class RegisterFragment extends ParentFragment implements CountDownListener {
    /**
     * Set with setResult just before finish, so the starting screen receives it.
     */
    static final int RESULT_REGISTERED = 1;
    /**
     * Code type sent with getMobileCode when a code for registration is requested.
     */
    private static final int CODE_TYPE_REGISTER = 1;
    /**
     * One key shared by every instance, so the task scheduled in getMobileCode and the cancel in
     * onDestroyView address the same entry.
     */
    private static final String TASK_TAG = RegisterFragment.class.getSimpleName();

    private EditText et_mobile;
    private EditText et_code;
    private EditText et_pwd;
    private Button btn_code;
    private View btn_register;
    private ApiService api;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_register, container, false);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        et_code = (EditText) view.findViewById(R.id.et_code);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        btn_code = (Button) view.findViewById(R.id.btn_code);
        btn_register = view.findViewById(R.id.btn_register);
        // Both buttons share onClick, which branches on the clicked view's id.
        btn_code.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        api = ServiceFactory.create(mContext);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The number is trimmed and checked first for both buttons, so neither a code request nor
        // a registration goes out with an invalid number.
        String mobile = et_mobile.getText().toString().trim();
        if (!AppUtils.getInstance().isValidPhone(mobile)) {
            ToastUtil.show(mContext, "请输入正确的手机号");
        } else if (v.getId() == R.id.btn_code) {
            getMobileCode(mobile);
        } else if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
            ToastUtil.show(mContext, "验证码不能为空");
        } else if (!AppUtils.getInstance().isValidPassword(et_pwd.getText().toString())) {
            ToastUtil.show(mContext, "密码应由6-16位数字、字母、特殊字符组成");
        } else {
            // The password is encoded before it is sent and is not trimmed, unlike the number and
            // the code.
            register(mobile, PasswordEncoder.encode(et_pwd.getText().toString()), et_code.getText().toString().trim());
        }
    }

    private void getMobileCode(String mobile) {
        // The button is disabled and the countdown starts before the reply is known. The user must
        // wait out all the ticks even when the request fails.
        btn_code.setEnabled(false);
        // With 60, btn_code shows 60s on the first tick and counts down to 1s. The next tick calls
        // onCountDownTimeout.
        CountDownTask task = new CountDownTask(60, TASK_TAG);
        // CountDownTask delivers these callbacks on the main thread, so they can change btn_code
        // directly.
        task.setCountDownListener(this);
        CountdownManager.getInstance().schedule(task, 0, 1000);
        api.getMobileCode(mobile, CODE_TYPE_REGISTER)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getMobileCode", e);
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response response) {
                        // Shows the server's message when one is present, otherwise a success or
                        // failure text chosen by isSuccess.
                        ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg())
                                ? (response.isSuccess() ? "短信请求成功" : "短信请求失败") : response.getRetmsg());
                    }
                });
    }

    @Override
    public void onCountDownIntervalReach(long time) {
        // time is the ticks left, for example 60 on the first tick, shown as "60s".
        btn_code.setText(time + "s");
    }

    @Override
    public void onCountDownTimeout() {
        // The only place btn_code is re-enabled after a code request.
        btn_code.setText("重新获取");
        btn_code.setEnabled(true);
    }

    private void register(String mobile, final String pwd, String verifyCode) {
        // The button stays disabled, with the loading dialog shown, until a reply or an error
        // arrives, which blocks duplicate registrations.
        btn_register.setEnabled(false);
        loading("注册中…");
        // Besides the form values, the request carries AppUtils' channel flag and invite code and
        // LoginFragment's USER_SOURCE.
        api.register(mobile, pwd, verifyCode, AppUtils.getInstance().getChannelFlag(), LoginFragment.USER_SOURCE,
                AppUtils.getInstance().getInviteCode())
                .subscribeOn(Schedulers.io())
                .compose(this.<UserResponse>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while register", e);
                        // On error the button and dialog are restored so the user can try again.
                        btn_register.setEnabled(true);
                        destroyDialog();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(UserResponse response) {
                        btn_register.setEnabled(true);
                        destroyDialog();
                        if (response.isSuccess()) {
                            // pwd here is the encoded password passed into register, and saveUser
                            // stores it along with the returned user data.
                            LoginFragment.saveUser(mContext, response.getData(), pwd);
                            // setResult comes before finish so the result reaches the caller.
                            mActivity.setResult(RESULT_REGISTERED);
                            mActivity.finish();
                            ToastUtil.show(mContext, "注册成功");
                        } else {
                            // Falls back to a generic failure text when the server sends no
                            // message.
                            ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg()) ? "注册失败" : response.getRetmsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Removes the countdown under the shared key so it does not keep updating a button whose
        // view is gone.
        CountdownManager.getInstance().cancel(TASK_TAG);
        super.onDestroyView();
    }
}
