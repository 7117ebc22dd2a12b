/*
 * Login and registration screen that shows one of two fragments in a shared container, chosen by
 * the mode extra of the starting intent. showFragment replaces the container's content and records
 * each fragment on the back stack. onBackPressed, which the back button also calls, pops steps
 * until only the first remains and then finishes. A settings button opens SettingActivity.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.fragment.LoginFragment;
import com.briteria.financial.fragment.RegisterFragment;

/**
 * 登录注册页面
 */
public class LoginActivity extends ParentActivity {


    /**
     * Set only when onCreate creates the fragment on a fresh start; after the activity is
     * recreated, both stay null.
     */
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;

    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_contains, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @OnClick({R.id.btn_setting})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_login);
        ButterKnife.bind(this);
        Intent intent=getIntent();

        // A missing extra defaults to 0, so an intent without it opens login.
        int mode = intent.getIntExtra("mode",0);                // 0 : 登录  // 1 : 注册
        // Passed unchanged to LoginFragment as its type argument; it is null when the intent has
        // no such extra.
        String type=intent.getStringExtra("type");

        // Any mode other than 0 or 1 shows no fragment, leaving the container empty. A recreated
        // activity gets its fragments and back stack back from the saved state.
        if(savedInstanceState==null && mode==1){
            registerFragment = new RegisterFragment();
            showFragment(registerFragment);
        }else if(savedInstanceState==null && mode==0){
            loginFragment = new LoginFragment();
            Bundle params = new Bundle();
            params.putString("type",type);
            loginFragment.setArguments(params);
            showFragment(loginFragment);
        }


    }
}
