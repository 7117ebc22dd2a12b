/*
 * Hosts one pay-password screen chosen by the intent's mode extra: 0 or a missing extra sets a
 * password, 1 changes it, and any other value recovers it. showFragment swaps the fragment in
 * layout_contains and records the swap on the back stack under the fragment's simple class name.
 * Back, from either the button or the system, closes the activity when one entry remains and
 * otherwise returns to the previous fragment.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.fragment.PayPwdChangeFragment;
import com.briteria.financial.fragment.PayPwdFindFragment;
import com.briteria.financial.fragment.PayPwdSettingFragment;

public class PayPwdActivity extends ParentActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    private PayPwdSettingFragment settingFragment;
    private PayPwdChangeFragment changeFragment;
    private PayPwdFindFragment findFragment;

    public void showFragment(Fragment fragment) {
        // commit schedules the transaction, so the back stack count grows once it runs, reaching 1
        // after the first screen.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_contains, fragment).addToBackStack(fragment.getClass().getSimpleName()).commit();
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        // With only the first screen on the stack, popping would leave layout_contains empty, so
        // the activity finishes instead; with 2 entries it pops back to the first screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_pay_pwd);
        ButterKnife.bind(this);
        // A recreated activity gets its fragments and back stack back from the saved state.
        switch (getIntent().getIntExtra("mode", 0)) {
            case 0:
                tv_title.setText("设置支付密码");
                settingFragment = new PayPwdSettingFragment();
                // On recreation a new fragment object is made but not shown, and the restored one
                // stays in the container.
                if (savedInstanceState == null) showFragment(settingFragment);
                break;
            case 1:
                tv_title.setText("修改支付密码");
                changeFragment = new PayPwdChangeFragment();
                if (savedInstanceState == null) showFragment(changeFragment);
                break;
            default:
                findFragment = new PayPwdFindFragment();
                if (savedInstanceState == null) showFragment(findFragment);
                tv_title.setText("找回支付密码");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
