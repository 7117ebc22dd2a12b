/*
 * Invite-friends screen. It shows the user's own invite code, reward and invite count, and lets a
 * user with no registration invite code enter one after a confirm dialog. It also copies the shown
 * code or link, opens the withdrawal pages and shares an invite link. onCreate must run first: it
 * creates the API client and subscription set, registers a user-data content observer and fills
 * the views from the cached user info. requestShare fetches the share config and hands the
 * platform to InviteShareObserver. shareInvite sends a title, text, image and link through the
 * share library. onDestroy undoes each of these setups.
 */
package com.briteria.financial.activity.mine;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.activity.BaseWebActivity;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 邀请好友页面
 */
public class InviteActivity extends SwipeBackActivity {

    @Bind(R.id.et_invite_name)      EditText et_invite_name;
    @Bind(R.id.tv_invite_number)    TextView tv_invite_number;
    @Bind(R.id.tv_award)            TextView tv_award;
    @Bind(R.id.tv_invite_count)     TextView tv_invite_count;
    @Bind(R.id.btn_relenish)        Button btn_relenish;
    @Bind(R.id.layout_invite_code)  RelativeLayout layout_invite_code;
    @Bind(R.id.tv_invite_url)       TextView tv_invite_url;

    /**
     * The handler is passed to the user observer in onCreate; onDestroy removes its pending
     * messages whose what value is 2.
     */
    private Handler handler = new InviteMessageHandler(this);
    private ContentResolver contentResolver;
    private UserObserver userInfoObserver;
    private CompositeSubscription subscriptions;
    private ApiService api;
    private UserDBInfo userInfo;

    private void requestShare(SHARE_MEDIA media) {
        showProgress("");
        // The result and the chosen platform go to InviteShareObserver on the main thread. The
        // subscription is kept so that onDestroy can cancel it.
        subscriptions.add(api.getSharesConfig("1")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteShareObserver(this, media)));
    }

    final void shareInvite(SHARE_MEDIA media, String title, String content, String imgUrl, String url){
        UMImage image = new UMImage(InviteActivity.this, imgUrl);
        // The user's own invite code is added as a query parameter. String concatenation writes
        // null into the link if the code is missing.
        String suffix = "?invite_code="+UserManager.getInstance().getUserInfo().inviteCode;
        // Example: page.html becomes page.html?invite_code=ABC. For page.html?a=1, the leading ?
        // of the suffix is replaced by &, giving page.html?a=1&invite_code=ABC.
        if(url.indexOf("?")==-1){
            url += suffix;
        } else {
            suffix = "&" + suffix.substring(1);
            url += suffix;
        }
        new ShareAction(this)
                .setPlatform(media)
                .setCallback(shareCallback)
                .withTitle(title)
                .withText(content)
                .withMedia(image)
                .withTargetUrl(url)
                .share();
    }

    final void submitInviteCode(String inviteCode) {
        showProgress("");
        subscriptions.add(api.setPInviteCode(inviteCode)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InviteCodeObserver(this, inviteCode)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so the share flow started in shareInvite can
        // finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    UMShareListener shareCallback = new ShareCallback(this);

    @OnClick({R.id.btn_back, R.id.btn_relenish, R.id.btn_copy,R.id.iv_invest,R.id.btn_url_copy,
            R.id.btn_withdraw, R.id.btn_share_wx,R.id.btn_share_square,R.id.btn_share_qq
            ,R.id.btn_share_qzone,R.id.layout_withdraw_record})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.iv_invest:
                Intent webIntent = new Intent(context, BaseWebActivity.class);
                webIntent.putExtra("title","奖励规则");
                webIntent.putExtra("url","http://m.app.example/special/inviterule.html");
                ActivityCompat.startActivity(this,webIntent,null);
                break;
            //补填邀请人
            case R.id.btn_relenish:
                // Trimming makes a code of spaces count as empty, which shows a toast and sends
                // nothing. A non-empty code goes to the listener on the dialog's confirm button;
                // cancel uses a separate listener.
                String inviteCode = et_invite_name.getText().toString().trim();
                if(TextUtils.isEmpty(inviteCode)) {
                    ToastUtil.show(context, "邀请码不能为空");
                    et_invite_name.setFocusable(true);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle);
                    builder.setMessage("确定补填该邀请码为邀请你注册的用户？");
                    builder.setPositiveButton("确定", new InviteCodeConfirmListener(this,inviteCode));
                    builder.setNegativeButton("取消", new InviteNoopCancelListener(this));
                    builder.create().show();

                }
                break;

            //复制邀请码
            case R.id.btn_copy:
                ClipboardManager cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(tv_invite_number.getText().toString().trim());
                ToastUtil.show(context, "复制成功");
                break;

            //复制邀请链接
            case R.id.btn_url_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(tv_invite_url.getText().toString().trim());
                ToastUtil.show(context, "复制成功");
                break;

            //提现
            case R.id.btn_withdraw:
                startActivity(new Intent(context, WithdrawActivity.class));
                break;

            case R.id.layout_withdraw_record:
                startActivity(new Intent(context,WithdrawRecordActivity.class));
                break;
            // 微信好友
            case R.id.btn_share_wx:
                // Every share button makes the same config request; only the platform passed along
                // differs.
                requestShare(SHARE_MEDIA.WEIXIN);
                break;

            // QQ好友
            case R.id.btn_share_qq:
                requestShare(SHARE_MEDIA.QQ);
                break;

            //朋友圈
            case R.id.btn_share_square:
                requestShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            //qq空间
            case R.id.btn_share_qzone:
                requestShare(SHARE_MEDIA.QZONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_invite);
        ButterKnife.bind(this);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);
        api = ServiceFactory.create(context);
        contentResolver = context.getContentResolver();
        userInfoObserver = new UserObserver(context, handler);
        // With descendants included, changes at or below the user item URI notify the observer.
        // onDestroy unregisters this same instance.
        contentResolver.registerContentObserver(UserUris.itemUri, true, userInfoObserver);
        UserManager userManager = UserManager.getInstance();
        userInfo = userManager.getUserInfo();
        // Shows the inviter's name when known, otherwise the registration invite code.
        et_invite_name.setText(TextUtils.isEmpty(userInfo.inviteUserName) ? userInfo.regInviteCode : userInfo.inviteUserName);
        // An empty regInviteCode means no inviter is recorded yet, so the button is visible and
        // enabled and the field is editable. Otherwise the button turns INVISIBLE, still taking up
        // its space, and the field is locked.
        btn_relenish.setVisibility(TextUtils.isEmpty(userInfo.regInviteCode) ? View.VISIBLE : View.INVISIBLE);
        btn_relenish.setEnabled(TextUtils.isEmpty(userInfo.regInviteCode));
        et_invite_name.setEnabled(TextUtils.isEmpty(userInfo.regInviteCode));
        et_invite_name.setSelected(TextUtils.isEmpty(userInfo.regInviteCode));
        et_invite_name.setFocusable(TextUtils.isEmpty(userInfo.regInviteCode));
        tv_invite_number.setText(userInfo.inviteCode);
        // longValue drops any fractional part of the reward before it is shown.
        tv_award.setText(userInfo.fetchCredit.longValue() + "");
        tv_invite_count.setText(userInfo.inviteCount + "");
        // Three outcomes: with no registration code and no need to set one, the code section is
        // hidden; needSetInviteCode shows it; a present code with no need to set one keeps the
        // layout's own visibility.
        if(TextUtils.isEmpty(userInfo.regInviteCode)&&!userInfo.needSetInviteCode){
            layout_invite_code.setVisibility(View.GONE);
        }else if(userInfo.needSetInviteCode){
            layout_invite_code.setVisibility(View.VISIBLE);
        }
        // Starts a share-config request with RENREN as the platform as soon as the screen opens,
        // before any share button is pressed.
        requestShare(SHARE_MEDIA.RENREN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
        contentResolver.unregisterContentObserver(userInfoObserver);
        handler.removeMessages(2);
    }


}
