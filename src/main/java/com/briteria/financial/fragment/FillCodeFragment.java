/*
 * Lets the user request an SMS verification code for the phone number passed in the arguments,
 * type it in, and move on to the password reset step. Tapping btn_code disables the button, starts
 * a countdown task registered in CountdownManager under TASK_TAG, and sends the code request. The
 * countdown listener writes the remaining time into the button and enables it again on timeout.
 * When the view is recreated, checkCountdownState looks the task up by the same tag and reattaches
 * a listener. onDestroyView clears the listener without cancelling the task. Tapping btn_next
 * hands the entered code and the phone number to LoginPwdResetFragment through the host activity.
 */
package com.briteria.financial.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.briteria.financial.activity.mine.ForgetPwdActivity;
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

public class FillCodeFragment extends ParentFragment {

    @Bind(R.id.btn_next)
    AppCompatButton btn_next;
    @Bind(R.id.btn_code)
    Button btn_code;
    @Bind(R.id.et_code)
    EditText et_code;

    /**
     * The running countdown; kept so onDestroyView can detach its listener.
     */
    private CountDownTask cdTask;

    /**
     * Phone number taken from the arguments; used for the SMS request and passed on to the next
     * step.
     */
    private String phone;

    /**
     * Key for the countdown in CountdownManager; a new view of this fragment finds the running
     * countdown through it.
     */
    private static final String TASK_TAG = FillCodeFragment.class.getSimpleName();

    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private ApiService mRequestService;
    /**
     * Pads the remaining time to two digits, e.g. 5 becomes "05" and 42 stays "42".
     */
    DecimalFormat df = new DecimalFormat("00");

    /**
     * 检查是否有倒计时正在运行，有的话就继续之前的进度
     */
    private void checkCountdownState() {
        // The button is disabled only when a task is found, so with no countdown it keeps its
        // layout state.
        if (CountdownManager.getInstance().getTask(TASK_TAG) != null) {
            btn_code.setEnabled(false);
            cdTask = (CountDownTask) CountdownManager.getInstance().getTask(TASK_TAG);
            cdTask.setCountDownListener(new CountDownListener() {
                @Override
                public void onCountDownIntervalReach(long time) {
                    btn_code.setText(df.format(time) + "s");
                    String str = df.format(time);
                    setCountDownText(str, btn_code);
                }

                @Override
                public void onCountDownTimeout() {
                    //倒计时结束,恢复按钮
                    btn_code.setText("重新获取");
                    btn_code.setEnabled(true);
                }
            });
        }
    }

    /**
     * The response is delivered on the main thread, and the request is also tied to
     * ParentFragment's bindToLifecycle. The toast shows the server's retmsg when it is not empty,
     * otherwise a default success or failure text.
     */
    private void getMobileCode(String mobile, Integer type) {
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
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response retroResponse) {
                        if (retroResponse.isSuccess()) {
                            ToastUtil.show(mContext, TextUtils.isEmpty(retroResponse.getRetmsg()) ? "短信请求成功" : retroResponse.getRetmsg());
                        }else {
                            ToastUtil.show(mContext, TextUtils.isEmpty(retroResponse.getRetmsg()) ? "短信请求失败" : retroResponse.getRetmsg());
                        }
                    }
                }));
    }


    /**
     * Colors the whole number with #b51d23 and appends a plain "s". For "09" the span covers
     * indexes 0 to 2; because the span is exclusive at both ends, the appended "s" keeps the
     * default color.
     */
    final void setCountDownText(String time, TextView tv) {
        SpannableStringBuilder countdown = new SpannableStringBuilder();
        SpannableString sp = new SpannableString(time);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#b51d23")), 0, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        countdown.append(sp);
        countdown.append("s");
        tv.setText(countdown);
    }

    /**
     * 启用倒计时
     */
    private void startCountDown() {
        // The listener below is the same as in checkCountdownState, so a fresh countdown and a
        // resumed one show the same text.
        cdTask = new CountDownTask(60, TASK_TAG);
        cdTask.setCountDownListener(new CountDownListener() {
            @Override
            public void onCountDownIntervalReach(long time) {
                btn_code.setText(df.format(time) + "s");
                String str = df.format(time);
                setCountDownText(str, btn_code);
            }

            @Override
            public void onCountDownTimeout() {
                //倒计时结束,恢复按钮
                btn_code.setText("重新获取");
                btn_code.setEnabled(true);
            }
        });
        // Registers the task under TASK_TAG with a delay of 0 and a period of 1000 ms.
        CountdownManager.getInstance().schedule(cdTask, 0, 1000);
    }

    @OnClick({R.id.btn_next, R.id.btn_code})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // An empty code shows an inline error and stays on this screen.
                String code = et_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    et_code.setError("验证码不能为空");
                } else {
                    // Passes the code as verifyCode together with the phone number. The host
                    // activity must be a ForgetPwdActivity, or the cast fails.
                    LoginPwdResetFragment fragment = new LoginPwdResetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("verifyCode", code);
                    bundle.putString("phone", phone);
                    fragment.setArguments(bundle);
                    ((ForgetPwdActivity) mActivity).showFragment(fragment);
                }
                break;
            case R.id.btn_code:
                // The button is disabled before the request is sent and is enabled again only by
                // onCountDownTimeout, so it stays locked for the whole countdown whatever the
                // request returns.
                btn_code.setEnabled(false);
                startCountDown();
                // Type 2 is the value this screen sends for its SMS request.
                getMobileCode(phone, 2); //获取短信验证码
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phone = bundle.getString("phone");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_login_pwd_fill_code, container, false);
        ButterKnife.bind(this, view);

        // mSubscriptions is replaced with the result here, before any click can add a request to
        // it.
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
        mRequestService = ServiceFactory.create(mContext);

        // Devices above API level 19 get the selector background; level 19 and below get the shape
        // drawable.
        if (Build.VERSION.SDK_INT > 19) {
            btn_next.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            btn_next.setBackgroundResource(R.drawable.shape_semicircle_login_editview);
        }
        // Runs after binding because it may disable and relabel btn_code.
        checkCountdownState();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pending SMS requests are cancelled together with the view.
        SubscriptionUtil.unsubscribe(mSubscriptions);
        //移除倒计时监听
        if (cdTask != null) {
            // The listener holds btn_code from the old view; clearing it stops the countdown from
            // writing to unbound views, while the task itself is left registered under TASK_TAG.
            cdTask.setCountDownListener(null);
        }
    }
}
