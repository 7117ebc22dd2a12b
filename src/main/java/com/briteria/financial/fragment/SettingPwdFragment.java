/*
 * Collects a new password twice, checks it, encodes it into the LoginBean passed in the arguments
 * and sends the bean to ApiService.bindAccount. On success the returned user is stored in shared
 * preferences and the database, and the host activity finishes with RESULT_OK; on failure a toast
 * shows the reason. Control runs from the button click to confirmPassword to bindUser. onCreate
 * supplies the bean, and onCreateView supplies the views, the request service and the subscription
 * container. onCreateView also casts the host to AddonAccountActivity to set its title.
 */
package com.briteria.financial.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.mine.AddonAccountActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.UserResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.PasswordEncoder;
import com.briteria.financial.util.SharedPrefsHelper;
import com.briteria.financial.util.ToastUtil;


import android.text.TextUtils;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SettingPwdFragment extends ParentFragment {

    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @Bind(R.id.btn_confirm)
    AppCompatButton btn_confirm;

    private ApiService mRequestService;//http数据交换
    private CompositeSubscription mSubscriptions;
    /**
     * Comes from the "LoginBean" argument. confirmPassword dereferences it, so the fragment must be
     * created with this argument.
     */
    private LoginFragment.LoginBean bean;

    /**
     * Returns early with a toast on the first failed check, so bindUser only sees a password that
     * passed isValidPassword and matches the confirmation.
     */
    @OnClick(R.id.btn_confirm)
    void confirmPassword() {

        String pwd = et_pwd.getText().toString();
        String confirmPwd = et_confirm_pwd.getText().toString();
        if (!AppUtils.getInstance().isValidPassword(pwd)) {
            ToastUtil.show(mContext, "密码应由6-16位数字、字母、特殊字符组成");
            return;
        }
        if (!pwd.equals(confirmPwd)) {
            ToastUtil.show(mContext, "两次密码不一样");
            return;
        }
        // The bean is changed in place, so the encoded password, not the typed text, is what
        // bindAccount sends and what is saved as UserDBInfo.pwd.
        bean.pwd = PasswordEncoder.encode(pwd);
        bindUser(bean);
    }

    private void verifyForm() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The bean is read once here; a missing key leaves it null.
            bean = (LoginFragment.LoginBean) arguments.getSerializable("LoginBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_setting_pwd, container, false);
        ButterKnife.bind(this, view);
        // API levels 20 and above get the selector background, while 19 and below get the shape
        // drawable.
        if (Build.VERSION.SDK_INT > 19) {
            btn_confirm.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            btn_confirm.setBackgroundResource(R.drawable.shape_semicircle_login_editview);
        }
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
        mRequestService = ServiceFactory.create(mContext);
        verifyForm();

        ((AddonAccountActivity) mActivity).setTitleText("设置密码");
        return view;
    }

    /**
     * Disables the button and shows a loading dialog for the length of the request; the error path
     * and the result path both re-enable the button and dismiss the dialog, so a second submission
     * is possible only after the first finishes.
     */
    private void bindUser(final LoginFragment.LoginBean loginBean) {

        //禁用登录按钮
        btn_confirm.setEnabled(false);
        loading("");
        // Runs the call on the io scheduler and delivers results on the main thread, where the
        // views and dialog are touched; the subscription joins mSubscriptions so onDestroyView can
        // cancel it.
        mSubscriptions.add(mRequestService.bindAccount(
                loginBean.verifyCode,//验证码
                loginBean.pwd,//密码
                loginBean.mobile,//手机号
                loginBean.key,
                loginBean.channelFlag,//渠道标识
                loginBean.userSource,//用户来源
                loginBean.userType,//用户类型
                loginBean.loginType//登录类型
        )
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserResponse>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while bindUser", e);
                        btn_confirm.setEnabled(true);//启用登录
                        destroyDialog();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<UserResponse> response) {
                        btn_confirm.setEnabled(true);//启用登录
                        destroyDialog();
                        // A non-success response has already re-enabled the button above, so the
                        // user can change the input and retry.
                        if (response.isSuccess()) {//请求成功
                            UserResponse data = response.getData();
                            // The mobile number comes from the bean the user submitted, while the
                            // uid comes from the server's reply.
                            SharedPrefsHelper.getInstance(mContext).putString("MOBILE", loginBean.mobile);
                            SharedPrefsHelper.getInstance(mContext).putLong("USERID", data.getUid());
                            UserDBInfo userDBInfo = new UserDBInfo();
                            userDBInfo.uid = data.getUid();
                            userDBInfo.userName = data.getUserName();
                            userDBInfo.headSculpture = data.getHeadSculpture();
                            userDBInfo.nickname = data.getNickname();
                            userDBInfo.credit = data.getCredit();
                            userDBInfo.freezeCredit = data.getFreezeCredit();
                            userDBInfo.mobile = loginBean.mobile;
                            userDBInfo.pwd = loginBean.pwd;
                            userDBInfo.freeppwdSwitch = data.getFreeppwdSwitch();//设置免密支付状态
                            userDBInfo.payPwdExists = data.isPayPwdExists();
                            userDBInfo.inviteCode = data.getInviteCode();
                            userDBInfo.inviteUid = data.getInviteUid();//自己的邀请人
                            userDBInfo.inviteUserName = data.getInviteUserName();
                            userDBInfo.regInviteCode = data.getRegInviteCode();
                            userDBInfo.inviteCount = data.getInviteCount();//邀请人为自己的人数
                            userDBInfo.fetchCredit = data.getFetchCredit();//可提现的积分数
                            userDBInfo.rmbJifenRate = data.getRmbJifenRate();
                            // Marks the stored user as logged in; the surrounding fields copy the
                            // server's profile.
                            userDBInfo.isLogin = "1";
                            userDBInfo.needSetInviteCode = data.isNeedSetInviteCode();
                            DatabaseManager.getInstance(mContext).save(userDBInfo);//插入数据

                            // RESULT_OK reports success to whatever started the host activity, and
                            // the activity then closes, taking this fragment with it.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();

                            ToastUtil.show(mContext, "登录成功");
                        } else {
                            // Falls back to a fixed message when the server's retmsg is empty or
                            // null.
                            ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg()) ? "注册失败" : response.getRetmsg());
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels a bindAccount request that is still in flight when the view goes away.
        SubscriptionUtil.unsubscribe(mSubscriptions);
    }
}
