package com.briteria.financial.activity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.account.UserManager;
import com.briteria.financial.data.SubscriptionUtil;
import com.briteria.financial.data.api.ApiService;
import com.briteria.financial.data.api.ServiceFactory;
import com.briteria.financial.data.response.CommonHttpResponse;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.util.StringUtils;
import com.briteria.financial.widget.SlipSwitch;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoPwdActivity extends ParentActivity {
    @Bind(R.id.switch_if_no_pwd)
    SlipSwitch switch_if_no_pwd;
    private CompositeSubscription subscriptions;
    private ApiService userApi;
    UserDBInfo user;

    @OnClick(R.id.btn_back)
    void back() {
        finish();
    }

    final void switchNoPwd(final Integer switchTo, String payPwd) {
        showProgress("切换中…");
        subscriptions.add(userApi.setFreepwdSwitch(switchTo, null, payPwd)
                        .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CommonHttpResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideHUD();
                            }

                            @Override
                            public void onNext(CommonHttpResponse response) {
                                switch_if_no_pwd.setCheck(switchTo == 1);
                                user.freeppwdSwitch = switchTo;
                                UserManager.getInstance().changeUser(user);
                                hideHUD();
                            }
                        })

        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_no_pwd);
        ButterKnife.bind(this);

        user = UserManager.getInstance().getUser();
        userApi = ServiceFactory.createSecond(context);
        subscriptions = SubscriptionUtil.getOrCreate(subscriptions);

        switch_if_no_pwd.setImages(R.drawable.switch_on_bg, R.drawable.switch_off_bg, R.drawable.switch_handler_bg);
        switch_if_no_pwd.setCheck(user.freeppwdSwitch == 1);
        switch_if_no_pwd.setOnSwitchListener(new SlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                if (isSwitchOn) {
                    DialogInterface.OnClickListener switchListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //open
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                switchNoPwd(1, null);
                                //close
                            } else {
                                switch_if_no_pwd.setCheck(false);
                            }

                        }
                    };
                    new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT).setTitle("设置免密支付")
                            .setMessage("免密支付开启，单笔支付1000元内的白条类商品无需使用支付密码支付，提高您的支付速度")
                            .setPositiveButton("开启", switchListener).setNegativeButton("取消", switchListener)
                            .setCancelable(false).show();

                    //close
                } else {
                    //need to input pp
                    if (user.setppwd == 1) {
                        final DialogPlus passDialog = DialogPlus.newDialog(context).setGravity(Gravity.CENTER).setContentBackgroundResource(R.drawable.shape_dialog_main)
                                .setContentHolder(new ViewHolder(R.layout.view_input_pp)).setCancelable(true).setOverlayBackgroundResource(R.color.translucent)
                                .setOutAnimation(R.anim.view_dialog_out).setInAnimation(R.anim.view_dialog_in).setExpanded(false).create();

                        final EditText et_dialog = (EditText) passDialog.findViewById(R.id.et_dialog);
                        passDialog.findViewById(R.id.tv_forget_pp).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent ppIntent = new Intent(context, PayPwdActivity.class);
                                ppIntent.putExtra("mode", 2);
                                startActivity(ppIntent);
                            }
                        });
                        passDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch_if_no_pwd.setCheck(true);
                                passDialog.dismiss();
                            }
                        });
                        passDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtils.isEmpty(et_dialog.getText().toString())) {
                                    Toast.makeText(context, "请输入支付密码", Toast.LENGTH_SHORT).show();
                                } else {
                                    passDialog.dismiss();
                                    switchNoPwd(0, StringUtils.getMD5(et_dialog.getText().toString()));
                                }
                            }
                        });
                        passDialog.show();
                        //no need to input
                    } else {
                        switchNoPwd(0, null);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        SubscriptionUtil.unsubscribe(subscriptions);
    }

}
