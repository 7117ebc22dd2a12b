/*
 * Forgot-password screen that hosts a series of fragments in one container. On a fresh start
 * onCreate shows the first fragment. showFragment swaps in later steps and records each one on the
 * back stack. onBackPressed, which the back button also calls, walks that stack back one step at a
 * time.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.fragment.FillPhoneFragment;

/**
 * 忘记密码页面
 */
public class ForgetPwdActivity extends ParentActivity {

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_contains, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        // The first fragment has its own stack entry, so a count of 1 means the user is on the
        // first step. Finishing here avoids popping to an empty container. For example, after two
        // steps the count is 2, so back pops to the first step and a second back finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_forget_pwd);
        ButterKnife.bind(this);
        // A recreated activity gets its fragments and back stack back from the saved state.
        if (savedInstanceState == null) {
            showFragment(new FillPhoneFragment());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
