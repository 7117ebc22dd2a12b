/*
 * Shows the pay password form, checks the new password and its confirmation, then sends the
 * encoded password through request() and acts on the reply. onCreateView must run before onClick,
 * since it fills the views, the ApiService and the subscription set that onClick uses. Subclasses
 * override only request(): the base sets a password, while the change and reset forms send their
 * own calls with the same encoded new password. Pending requests are held in mSubscriptions and
 * unsubscribed in onDestroyView.
 */
package com.briteria.financial.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.briteria.financial.ParentFragment;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.net.response.Response;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;
import com.briteria.financial.util.PasswordEncoder;
import com.briteria.financial.util.ToastUtil;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 设置支付密码: the new pay password twice, sent encoded; on success the stored user is refreshed
 * and the screen closes. The change and reset forms differ only in the request.
 */
public class PayPwdSettingFragment extends ParentFragment {
    /**
     * Found for every form, but only the change form makes it visible and reads it.
     */
    EditText et_old_pwd;
    EditText et_pwd;
    EditText et_confirm_pwd;
    Button btn_confirm;
    /**
     * Created anew in each onCreateView; the request overrides of subclasses call through it.
     */
    ApiService mRequestService;
    /**
     * Passed back to SubscriptionUtil.getOrCreate on each onCreateView and unsubscribed in
     * onDestroyView.
     */
    private CompositeSubscription mSubscriptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_pay_pwd_form, container, false);
        et_old_pwd = (EditText) view.findViewById(R.id.et_old_pwd);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        et_confirm_pwd = (EditText) view.findViewById(R.id.et_confirm_pwd);
        btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
        // Only this button is wired to the fragment, so onClick does not check which view was
        // clicked.
        btn_confirm.setOnClickListener(this);
        mRequestService = ServiceFactory.create(mContext);
        mSubscriptions = SubscriptionUtil.getOrCreate(mSubscriptions);
        return view;
    }

    /**
     * The request that stores the new pay password (already encoded).
     */
    Observable<Response> request(String pwd) {
        // Receives pwd already encoded by onClick; overrides must not encode it again.
        return mRequestService.setPayPassword(UserManager.getInstance().getUserInfo().uid, pwd);
    }

    @Override
    public void onClick(View v) {
        // The format check comes before the match check, so only one error is shown at a time. The
        // raw text is validated and is encoded only afterwards.
        String pwd = et_pwd.getText().toString();
        if (!AppUtils.getInstance().isValidPassword(pwd)) {
            et_pwd.setError("支付密码应由6-16位数字、字母、特殊字符组成");
        } else if (!pwd.equals(et_confirm_pwd.getText().toString())) {
            et_confirm_pwd.setError("两次密码不一致");
        } else {
            // Stays disabled until onNext or onError, so a second tap cannot send a duplicate
            // request.
            btn_confirm.setEnabled(false);
            loading("提交中…");
            // The request runs on the io scheduler and its result comes back on the main thread
            // for the UI calls. bindToLifecycle ties the stream to the fragment's lifecycle.
            mSubscriptions.add(request(PasswordEncoder.encode(pwd))
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Response>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.logError("woops we got an error while setting the pay password", e);
                            // The error path undoes the loading dialog and the disabled button,
                            // just as a reply does.
                            destroyDialog();
                            btn_confirm.setEnabled(true);
                            ToastUtil.show(mContext, "网络加载错误：" + e.toString());
                        }

                        @Override
                        public void onNext(Response response) {
                            // Every reply, success or not, ends the loading state before the
                            // result is judged.
                            destroyDialog();
                            btn_confirm.setEnabled(true);
                            if (response.isSuccess()) {
                                ToastUtil.show(mContext, "操作成功");
                                // This is the UserManager of the sync package, a different class
                                // from the imported user.UserManager.
                                com.briteria.financial.sync.UserManager.getInstance().updateUser();
                                mActivity.finish();
                            } else {
                                // Falls back to a generic failure text when the server's message
                                // is empty.
                                ToastUtil.show(mContext, TextUtils.isEmpty(response.getRetmsg()) ? "操作失败" : response.getRetmsg());
                            }
                        }
                    }));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends any pending request so its callbacks no longer touch the destroyed views.
        SubscriptionUtil.unsubscribe(mSubscriptions);
    }
}
