/*
 * Feedback screen where the user types a message and an optional contact detail, then sends both
 * to the server. onCreate binds the views and creates the API client and the subscription set, and
 * submitFeedback needs both, so sending only works after onCreate. A confirm click checks the
 * text, then starts a request that runs on an IO thread and reports back on the main thread.
 * onDestroy unbinds the views and unsubscribes the collected requests.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.user.UserManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 意见反馈页面
 */
public class FeedbackActivity extends ParentActivity {

    @Bind(R.id.et_feedback) EditText et_feedback;
    @Bind(R.id.et_contact)  EditText et_contact;

    /**
     * Collects the submission requests so that onDestroy can unsubscribe them in one call.
     */
    private CompositeSubscription subscriptions;
    private ApiService api;

    private void submitFeedback(String content, String contact) {
        showProgress("提交中…");
        // The current user's uid is sent along with the text. The reply reaches FeedbackObserver
        // on the main thread, and bindToLifecycle also ties the request to this activity's
        // lifecycle.
        subscriptions.add(api.addFeedback(UserManager.getInstance().getUserInfo().uid, content, contact)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedbackObserver(this)));
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_confirm:
                // The text is trimmed first, so input of only spaces counts as empty: it sets the
                // field error and sends nothing.
                String content = et_feedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    et_feedback.setError("反馈内容不能为空");
                } else {
                    // The contact may be empty; it is sent as the trimmed string either way.
                    String contact = et_contact.getText().toString().trim();
                    submitFeedback(content, contact);
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feedback);
        ButterKnife.bind(this);
        api = ServiceFactory.create(context);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }
}
