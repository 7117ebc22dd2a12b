/*
 * Signs the user in by phone and password or by WeChat, and leads to registering or password
 * recovery. Both logins go through login, which sends the request; on success it stores the user
 * through saveUser, sets RESULT_OK and finishes the host activity. When the server asks for a
 * verify code, it starts AddonAccountActivity for a result with a LoginBean. onActivityResult then
 * finishes the host the same way once binding succeeds. The phone number saved under MOBILE is
 * prefilled on the next visit.
 */
package com.briteria.financial.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.activity.mine.AddonAccountActivity;
import com.briteria.financial.activity.mine.ForgetPwdActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.UserResponse;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.PasswordEncoder;
import com.briteria.financial.util.SharedPrefsHelper;
import com.briteria.financial.util.StringUtils;
import com.briteria.financial.util.ToastUtil;

import java.io.Serializable;
import java.util.UUID;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login with mobile and password, or with WeChat; links to registering and to the forgotten
 * password. An unbound WeChat account goes on to AddonAccountActivity with a LoginBean.
 */
public class LoginFragment extends ParentFragment {
    /**
     * Values sent as loginType and kept in the LoginBean.
     */
    static final int LOGIN_TYPE_MOBILE = 1;
    static final int LOGIN_TYPE_WEIXIN = 2;
    /**
     * Registration channel of the app's own users (UserResponse.userSource: 1 电子货币).
     */
    static final int USER_SOURCE = 1;
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_BIND = 1;

    /**
     * What the binding screens collect for useraction/bind.
     */
    public static class LoginBean implements Serializable {
        public String verifyCode;
        public String pwd;
        public String mobile;
        public String key;
        public String channelFlag;
        public Integer userSource;
        public Integer userType;
        public Integer loginType;
    }

    private EditText et_mobile;
    private EditText et_pwd;
    private View btn_login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_login, container, false);
        et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        btn_login = view.findViewById(R.id.btn_login);
        // Prefills the last signed-in phone number stored by saveUser.
        et_mobile.setText(SharedPrefsHelper.getInstance(mContext).getString("MOBILE", null));
        for (int id : new int[]{R.id.btn_login, R.id.tv_register, R.id.tv_forget, R.id.btn_weixin}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String mobile = et_mobile.getText().toString().trim();
                // Unlike the phone, the password is not trimmed, so spaces count.
                String pwd = et_pwd.getText().toString();
                if (!AppUtils.getInstance().isValidPhone(mobile)) {
                    ToastUtil.show(mContext, "请输入正确的手机号");
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastUtil.show(mContext, "请输入密码");
                } else {
                    // Only the encoded password is sent, and saveUser later stores that encoded
                    // form.
                    login(mobile, PasswordEncoder.encode(pwd), LOGIN_TYPE_MOBILE, null);
                }
                break;
            case R.id.tv_register:
                ((LoginActivity) mActivity).showFragment(new RegisterFragment());
                break;
            case R.id.tv_forget:
                startActivity(new Intent(mContext, ForgetPwdActivity.class));
                break;
            case R.id.btn_weixin:
                // WeChat login sends no phone or password, only the code from weixinCode.
                login(null, null, LOGIN_TYPE_WEIXIN, weixinCode());
                break;
        }
    }

    /**
     * Stand-in for the WeChat sign-in SDK, which this build does not have: the code WeChat would
     * hand over is one id kept for this install, so the same WeChat account signs in each time.
     */
    private String weixinCode() {
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance(mContext);
        String code = prefs.getString("WEIXIN_CODE", null);
        // The first call creates a random UUID and stores it under WEIXIN_CODE; later calls on
        // this install return the same value.
        if (code == null) {
            code = UUID.randomUUID().toString();
            prefs.putString("WEIXIN_CODE", code);
        }
        return code;
    }

    private void login(final String mobile, final String pwd, final int loginType, String codeWeixin) {
        // The button stays disabled and the dialog stays shown until one of the callbacks below
        // re-enables and dismisses them.
        btn_login.setEnabled(false);
        loading("登录中…");
        final String channelFlag = AppUtils.getInstance().getChannelFlag();
        // USER_SOURCE and the channel flag go with every login; the channel flag is kept so it can
        // be copied into a LoginBean if binding is needed.
        ServiceFactory.create(mContext).login(null, null, mobile, pwd, loginType, channelFlag, USER_SOURCE,
                codeWeixin, null, null)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<UserResponse>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while login", e);
                        btn_login.setEnabled(true);
                        destroyDialog();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<UserResponse> response) {
                        btn_login.setEnabled(true);
                        destroyDialog();
                        if (response.isSuccess()) {
                            // pwd is the encoded password, or null for WeChat.
                            saveUser(mContext, response.getData(), pwd);
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                            ToastUtil.show(mContext, "登录成功");
                        } else if (response.isNeedVerifyCode()) {
                            // The third-party account has no phone yet: bind one with an SMS code.
                            LoginBean bean = new LoginBean();
                            // The server's key identifies the pending third-party login and later
                            // goes to checkBindExist with the phone.
                            bean.key = response.getKey();
                            bean.loginType = loginType;
                            bean.channelFlag = channelFlag;
                            bean.userSource = USER_SOURCE;
                            Intent intent = new Intent(mContext, AddonAccountActivity.class);
                            intent.putExtra("LoginBean", bean);
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult.
                            startActivityForResult(intent, REQUEST_BIND);
                        } else {
                            // Without a server message, "登录失败" is shown.
                            ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg()) ? "登录失败" : response.getRetmsg());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Binding also signs the user in.
        if (requestCode == REQUEST_BIND && resultCode == Activity.RESULT_OK) {
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    /**
     * Stores the signed-in user: MOBILE and USERID in the preferences and the user row, isLogin "1".
     */
    static void saveUser(Context context, UserResponse data, String pwd) {
        SharedPrefsHelper.getInstance(context).putString("MOBILE", data.getMobile());
        SharedPrefsHelper.getInstance(context).putLong("USERID", data.getUid());
        UserDBInfo info = new UserDBInfo();
        info.uid = data.getUid();
        info.userName = data.getUserName();
        info.headSculpture = data.getHeadSculpture();
        info.nickname = data.getNickname();
        info.credit = data.getCredit();
        info.freezeCredit = data.getFreezeCredit();
        info.mobile = data.getMobile();
        info.pwd = pwd;
        info.freeppwdSwitch = data.getFreeppwdSwitch();
        info.payPwdExists = data.isPayPwdExists();
        info.inviteCode = data.getInviteCode();
        info.inviteUid = data.getInviteUid();
        info.inviteUserName = data.getInviteUserName();
        info.regInviteCode = data.getRegInviteCode();
        info.inviteCount = data.getInviteCount();
        info.fetchCredit = data.getFetchCredit();
        info.rmbJifenRate = data.getRmbJifenRate();
        info.isLogin = "1";
        info.needSetInviteCode = data.isNeedSetInviteCode();
        // DatabaseManager.save replaces any stored row with this uid, and its URI notification
        // lets observers of the user table update.
        DatabaseManager.getInstance(context).save(info);
    }
}
