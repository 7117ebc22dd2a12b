/*
 * Lets a logged-in user redeem a typed code through the recharge-by-voucher request and shows the
 * result. onCreate reads an optional exchangeCode argument. onCreateView binds the views, builds
 * the request service and pre-fills the code field. onActivityCreated registers a content observer
 * on the user item URI, and that observer's messages reach mHandler. A click on btn_get checks the
 * code, the rules checkbox and the login state before it calls rechargeByVoucher, whose
 * subscription is held in mSubscriptions. onDestroyView undoes each of these setup steps.
 */
package com.briteria.financial.fragment;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.activity.BaseWebActivity;
import com.briteria.financial.activity.MainActivity;
import com.briteria.financial.activity.mine.CreditManagerActivity;
import com.briteria.financial.activity.mine.LoginActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.net.response.VoucherCodeResponse;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.ToastUtil;

import java.math.BigDecimal;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ActsFragment extends ParentFragment {

    @Bind(R.id.btn_get)
    AppCompatButton btn_get;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.cb_check)
    CheckBox cb_check;

    /**
     * Holds the in-flight redeem request. It is created in onCreateView and unsubscribed in
     * onDestroyView, and rechargeByVoucher adds to it, so requests belong between those two calls.
     */
    private CompositeSubscription mSubscriptions;
    /**
     * Built in onCreateView and built again whenever mHandler receives a user record marked as
     * logged in.
     */
    ApiService mRequestService;
    /**
     * The code passed in the fragment arguments. It stays null when there are no arguments, and
     * onCreateView copies it into et_pwd.
     */
    private String exchangeCode = null;

    private ContentResolver mContentResolver;
    private UserObserver mObserver;
    /**
     * Uses the looper of the thread that constructs the fragment. It receives what=2 messages from
     * mObserver that carry a UserDBInfo in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // 来自 UserObserver 的用户信息消息
            case 2:
                UserDBInfo dbInfo = (UserDBInfo) msg.obj;
                if (dbInfo != null) {
                    // isLogin is compared as the string "1". A null record or any other value
                    // leaves the current service unchanged.
                    if ("1".equals(dbInfo.isLogin)) {
                        mRequestService = ServiceFactory.create(mContext);
                    }
                }
                break;
            default:
                break;
        }
    }
};

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContentResolver = mContext.getContentResolver();
        mObserver = new UserObserver(mContext, mHandler);
        // The true flag also watches URIs below itemUri. onDestroyView unregisters the observer so
        // that only one is active per view.
        mContentResolver.registerContentObserver(UserUris.itemUri, true, mObserver);
    }

    /**
     * 兑换积分
     *
     * @param uid
     * @param parCode
     */
    private void rechargeByVoucher(final Long uid, String parCode) {
        // The loading dialog is closed in onCompleted or in onError, whichever ends the stream.
        loading("兑换中…");
        // The request runs on the io scheduler and delivers on the main thread. It is tied to the
        // fragment lifecycle through bindToLifecycle and is also kept in mSubscriptions for
        // onDestroyView.
        mSubscriptions.add(mRequestService.rechargeByVoucher(uid, parCode)
                .subscribeOn(Schedulers.io())
                .compose(this.<Response<VoucherCodeResponse>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<VoucherCodeResponse>>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebug("Retrofit call 1 completed");
                        destroyDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logError("woops we got an error while checkExist", e);
                        destroyDialog();
                        ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                    }

                    @Override
                    public void onNext(Response<VoucherCodeResponse> response) {
                        // On success the field is cleared and the sync UserManager refreshes the
                        // user. This is a different class from the user.UserManager that supplies
                        // the rate below.
                        if (response.isSuccess()) {
                            et_pwd.setText("");
                            com.briteria.financial.sync.UserManager.getInstance().updateUser();

                            // Any exception while building the dialog, such as null data or a null
                            // rate, is printed and no dialog appears, though the field is already
                            // cleared by then.
                            try {
                                BigDecimal parValue = response.getData().getParValue();
                                // Only the whole part of the par value counts because longValue
                                // drops fractions. A par value of 50.7 at a rate of 0.1 gives v =
                                // 5.0.
                                double v = parValue.longValue() * UserManager.getInstance().getUserInfo().rmbJifenRate.doubleValue();
                                // Values below 1 become "1" and larger ones are truncated. For
                                // example v = 0.5 gives "1" and v = 12.8 gives "12".
                                String freezeJF = v < 1.0 ? "1" : (long) v + "";

                                String isLockDes = response.getData().isFreeze() ? "冻结积分，充值" + freezeJF + "元，即可激活该积分" : "积分";
                                String msg = "您获得了" + parValue.longValue() + isLockDes + "\n是否前往\"我-管理积分\"查看";
                                SpannableString ss = new SpannableString(msg);
                                // The span covers only the par value digits. The prefix is four
                                // characters, so a par value of 50 colours characters 4 to 6.
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF005A")), "您获得了".length(), (("您获得了" + parValue.longValue()).length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置的文字颜色
                                if (!response.getData().isFreeze()) {
                                } else {
                                    // The last match: freezeJF's digits may also occur in the
                                    // par value before it, and no digits follow it.
                                    int start = msg.lastIndexOf(freezeJF);
                                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF005A")), start, start + freezeJF.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置的文字颜色
                                }
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity,R.style.MyAlertDialogStyle);
                                builder.setTitle("兑换成功");
                                builder.setMessage(ss);

                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // If the host is not a MainActivity, the cast failure is
                                        // printed and the credit manager screen still opens below.
                                        try {
                                            ((MainActivity) mActivity).selectTab(4);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        Intent i = new Intent(mContext, CreditManagerActivity.class);
                                        startActivity(i);
                                    }
                                });
                                // The empty listener means Cancel only dismisses the dialog.
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                builder.create().show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Falls back to a fixed hint when the server message is null or empty.
                            String errTip = TextUtils.isEmpty(response.getRetmsg()) ? "领取失败，请确认兑换码是否正确" : response.getRetmsg();
                            ToastUtil.show(mContext, errTip);
                        }
                    }
                }));
    }

    /**
     * Handles both views the binder registers. For btn_get it checks, in order, that the trimmed
     * code is not empty, that the rules box is ticked and that the user is logged in. The first
     * two failures show a toast, and the third opens the login screen. tv_rule opens the web page
     * with the activity rules.
     */
    @Override
    @OnClick({R.id.btn_get, R.id.tv_rule})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_get:
                if (!TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    if (cb_check.isChecked()) {
                        if (UserManager.getInstance().isLoggedIn()) {
                        // The text is trimmed again here, so surrounding spaces never reach the
                        // request.
                        rechargeByVoucher(UserManager.getInstance().getUserInfo().uid,et_pwd.getText().toString().trim());
                        } else {
                            intent = new Intent(mContext, LoginActivity.class);
                            mActivity.startActivity(intent);
                        }
                    } else {
                        ToastUtil.show(mContext, "未勾选阅读并同意《活动规则》");
                    }
                } else {
                    ToastUtil.show(mContext, "兑换码不能为空");
                }
                break;
            case R.id.tv_rule:
                intent = new Intent(mContext, BaseWebActivity.class);
                intent.putExtra("title", "活动规则");
                intent.putExtra("url", "http://m.app.example/#/rule");
                ActivityCompat.startActivity(mActivity, intent, null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional. Without them exchangeCode stays null, and setText(null) later
        // leaves the field empty.
        Bundle arg = getArguments();
        if (arg != null) {
            exchangeCode = arg.getString("exchangeCode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_acts, container, false);
        ButterKnife.bind(this, v);
        // API levels above 19 get the selector background, and level 19 and below get the plain
        // shape drawable.
        if (Build.VERSION.SDK_INT > 19) {
            btn_get.setBackgroundResource(R.drawable.btn_red_selector);
        } else {
            btn_get.setBackgroundResource(R.drawable.shape_semicircle_red);
        }
        mRequestService = ServiceFactory.create(mContext);
        // Must run before any click can call rechargeByVoucher, which adds to this container.
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
        et_pwd.setText(exchangeCode);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(mSubscriptions);

        // removeMessages drops any user message still queued, so it is not handled after the view
        // is gone.
        mContentResolver.unregisterContentObserver(mObserver);
        mHandler.removeMessages(2);
    }
}
