/*
 * Lets the user recover the payment password by SMS: it shows the account's mobile number partly
 * masked, requests a code of type 3 and hands the typed code to PayPwdResetFragment through the
 * host PayPwdActivity. The resend button is driven by a CountDownTask registered in
 * CountdownManager under a tag fixed to the class name, so the countdown is tied to that tag
 * rather than to one view. onCreateView reattaches a listener to a task found under the tag, and
 * onDestroyView detaches it. Requests run on the io scheduler, report on the main thread and are
 * collected in mSubscriptions, which onDestroyView unsubscribes.
 */
package com.briteria.financial.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.mine.PayPwdActivity;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.util.CountDownListener;
import com.briteria.financial.util.CountDownTask;
import com.briteria.financial.util.CountdownManager;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.text.DecimalFormat;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 找回支付密码
 */
public class PayPwdFindFragment extends ParentFragment {
    /**
     * Same value for every instance, so a countdown started by one instance is found again by a
     * later one through CountdownManager.
     */
    private static final String TASK_TAG = PayPwdFindFragment.class.getSimpleName();
    /**
     * Task whose listener updates btn_code; kept so onDestroyView can detach that listener.
     */
    private CountDownTask cdTask;
    @Bind(R.id.btn_setting)
    AppCompatButton btn_setting;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.btn_code)
    Button btn_code;
    @Bind(R.id.et_code)
    EditText et_code;


    /**
     * Pads the tick value to two digits, e.g. 5 becomes "05" and 60 stays "60".
     */
    DecimalFormat df = new DecimalFormat("00");
    private CompositeSubscription mSubscriptions;
    private ApiService mRequestService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_pay_pwd_find, container, false);
        ButterKnife.bind(this, view);
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
        mRequestService = ServiceFactory.create(mContext);
        if (Build.VERSION.SDK_INT > 19) {
            btn_setting.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            btn_setting.setBackgroundResource(R.drawable.shape_semicircle_login_editview);
        }
        try {
            String mobile = UserManager.getInstance().getUserInfo().mobile;
            // Characters 3 to 6 become asterisks, e.g. 13812345678 shows as 138****5678. A null
            // user info or mobile, or a number shorter than 3 characters, throws; the catch prints
            // it and tv_phone keeps its layout text.
            StringBuilder maskedMobile = new StringBuilder(mobile);
            maskedMobile.replace(3, 7, "****");
            tv_phone.setText(maskedMobile.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after binding so btn_code exists when a found task's listener fires.
        checkCountdownState();
        return view;
    }

    /**
     * 检查是否有进行中的任务
     */
    private void checkCountdownState() {
        // If a task is still registered under the tag, the button stays disabled and the new
        // listener resumes the display; timeout re-enables it with the text 重新获取.
        if (CountdownManager.getInstance().getTask(TASK_TAG) != null) {
            btn_code.setEnabled(false);
            cdTask = (CountDownTask) CountdownManager.getInstance().getTask(TASK_TAG);
            cdTask.setCountDownListener(new CountDownListener() {
                @Override
                public void onCountDownIntervalReach(long l) {
                    //设置文字
                    btn_code.setText(df.format(l) + "s");
                    // The plain text set just above is replaced at once by the spanned version
                    // with the number in red.
                    String string = df.format(l);
                    setCountDownText(string,btn_code);
                }

                @Override
                public void onCountDownTimeout() {
                    btn_code.setText("重新获取");
                    btn_code.setEnabled(true);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(mSubscriptions);
        // Detaching the listener keeps the task from writing to views that unbind has released;
        // the task itself is not cancelled here.
        if (cdTask != null)
            cdTask.setCountDownListener(null);
    }

    @OnClick({R.id.btn_setting, R.id.btn_code})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_setting:
                // Only emptiness is checked here; any non-empty code goes to PayPwdResetFragment
                // under the key "verifyCode".
                String verifyCode = et_code.getText().toString();
                if (TextUtils.isEmpty(verifyCode)){
                    et_code.setError("验证码不能为空");
                }else{
                    // The cast below requires the host activity to be a PayPwdActivity, which is
                    // asked to show the reset fragment.
                    PayPwdResetFragment payPwdResetFragment = new PayPwdResetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("verifyCode",verifyCode);
                    payPwdResetFragment.setArguments(bundle);
                    ((PayPwdActivity) mActivity).showFragment(payPwdResetFragment);
                }
                break;
            case R.id.btn_code:
                // The button is disabled and the countdown started before the request is sent, so
                // a failed request still keeps it locked until timeout.
                btn_code.setEnabled(false);
                startCountDown();
                getMobileCode(UserManager.getInstance().getUserInfo().mobile, 3);
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     * @param type   验证码类型
     */
    private void getMobileCode(String mobile, Integer type) {
        // Subscribes on the io scheduler, is bound to this fragment's lifecycle and delivers to
        // the main thread where the toasts are shown; the subscription is held in mSubscriptions
        // for onDestroyView.
        mSubscriptions.add(mRequestService.getMobileCode(mobile, type)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while getMobileCode", e);
                        // Failure only shows a toast; the countdown started by onClick keeps
                        // running.
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response response) {
                        // The server's retmsg is shown when present, otherwise a fixed success or
                        // failure text.
                        if (response.isSuccess()) {
                            ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg()) ? "短信请求成功" : response.getRetmsg());
                        } else {
                            ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg()) ? "短信请求失败" : response.getRetmsg());
                        }
                    }
                }));
    }
    /**
     * 倒计时数字高亮显示，后接秒单位
     */
    final void setCountDownText(String str, TextView tv) {
        // Only the digits get the red span; the trailing "s" is appended outside it, so "05"
        // appears red followed by a plain "s".
        SpannableStringBuilder style = new SpannableStringBuilder();
        //设置文字
        SpannableString sp = new SpannableString(str);
        //设置高亮样式
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#b51d23")), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.append(sp);
        style.append("s");
        tv.setText(style);
    }

    private void startCountDown() {
        // Overwrites cdTask with a new task starting at 60 under the shared tag, scheduled with no
        // delay and a period of 1000.
        cdTask = new CountDownTask(60, TASK_TAG);
        cdTask.setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDownIntervalReach(long l) {
                //设置文字
                btn_code.setText(df.format(l) + "s");
                String string = df.format(l);
                setCountDownText(string,btn_code);
            }

            @Override
            public void onCountDownTimeout() {
                btn_code.setText("重新获取");
                btn_code.setEnabled(true);
            }
        });
        CountdownManager.getInstance().schedule(cdTask, 0, 1000);
    }

}
