/*
 * Shows the user's available, frozen and total credit, read from the cached user record in
 * UserManager. It also offers adding credit, or a prompt to recharge so that frozen credit is
 * activated. onCreate binds views, fills the counters once, then registers a UserObserver on the
 * user item URI with a handler built around this activity. onDestroy unregisters the observer and
 * drops queued handler messages. onClick dispatches by view id, and the dialog's buttons hand off
 * to listener classes that receive this activity.
 */
package com.briteria.financial.activity.mine;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.database.provider.UserObserver;
import com.briteria.financial.database.provider.UserUris;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.util.Logger;

/**
 * 积分管理
 */
public class CreditManagerActivity extends ParentActivity {

    @Bind(R.id.btn_add)
    Button btn_add;
    //可用积分
    @Bind(R.id.tv_available)
    TextView tv_available;
    //冻结积分
    @Bind(R.id.tv_frozen)
    TextView tv_frozen;
    //总积分
    @Bind(R.id.tv_total)
    TextView tv_total;
    //激活冻结积分
    @Bind(R.id.tv_activate)
    TextView tv_activate;
    /**
     * Handler built with this activity and passed to the UserObserver; onDestroy removes its
     * pending messages.
     */
    private Handler handler = new CreditManagerHandler(this);
    private ContentResolver contentResolver;
    /**
     * Snapshot of the user record taken in onCreate. The activate dialog reads frozen credit from
     * this snapshot, but reads the rate fresh from UserManager.
     */
    private UserDBInfo userInfo;
    /**
     * Kept so onDestroy can unregister the same observer instance it registered.
     */
    private UserObserver balanceObserver;

    @OnClick({R.id.btn_back, R.id.btn_add, R.id.tv_activate})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add:
                startActivity(new Intent(context, AddCreditActivity.class));
                break;
            case R.id.tv_activate://提示充值以激活冻结积分
                // A null user record, frozen credit or rate throws inside this block, and then no
                // dialog is shown.
                try {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
                    // The suggested recharge is frozen credit times the rate, truncated to whole
                    // units with a floor of 1. For example, 350 frozen at rate 0.01 gives 3.5,
                    // shown as 3; 50 frozen at 0.01 gives 0.5, shown as 1.
                    double freezeCredit = userInfo.freezeCredit.doubleValue();
                    double ratio = UserManager.getInstance().getUserInfo().rmbJifenRate.doubleValue();
                    double diff = freezeCredit * ratio;
                    String money = diff < 1 ? "1" : "" + (long) diff;


                    builder.setMessage("充值" + money + "元以上即可激活冻结积分，积分夺宝时即可直接使用");
                    builder.setPositiveButton("确定", new CreditManagerAddCreditListener(this));
                    builder.setNegativeButton("取消", new CreditManagerCancelListener(this));
                    builder.create().show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_credit_manager);
        ButterKnife.bind(this);

        // Above KitKat the add button uses the selector background; KitKat and below get the plain
        // shape drawable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            btn_add.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            btn_add.setBackgroundResource(R.drawable.shape_semicircle_login_editview);
        }

        userInfo = UserManager.getInstance().getUserInfo();
        try {
            // Available is total minus frozen, and each shown value is truncated to a whole
            // number. For example, credit 1200.5 with frozen 200 shows 1000 available, 200 frozen
            // and 1200 total.
            tv_available.setText(String.valueOf(userInfo.credit.subtract(userInfo.freezeCredit).longValue()));
            tv_frozen.setText("" + userInfo.freezeCredit.longValue());
            tv_total.setText("" + userInfo.credit.longValue());
            // Zero frozen hides the activate link but keeps its space.
            tv_activate.setVisibility(userInfo.freezeCredit.longValue() == 0 ? View.INVISIBLE : View.VISIBLE);
        } catch (Exception e) {
            // A null user or credit field lands here, leaving the counters and the activate link
            // at their layout defaults.
            Logger.logError("user parmas is null", e);
        }

        contentResolver = context.getContentResolver();
        balanceObserver = new UserObserver(context, handler);
        // Watches the user item URI and its descendants, with notifyForDescendants set to true,
        // and reports changes through the handler. It stays registered with the resolver until
        // onDestroy removes it.
        contentResolver.registerContentObserver(UserUris.itemUri, true, balanceObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // contentResolver and balanceObserver are set only at the end of onCreate, so this call
        // relies on onCreate having completed.
        contentResolver.unregisterContentObserver(balanceObserver);
        // Drops any queued message with what 2 so it is not handled after teardown.
        handler.removeMessages(2);
    }
}
