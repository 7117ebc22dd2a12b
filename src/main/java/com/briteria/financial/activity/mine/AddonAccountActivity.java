/*
 * Hosts a fragment container whose first page is an AddonPhoneFragment carrying the LoginBean
 * extra from the starting intent. showFragment swaps pages in, and each call adds an entry to the
 * fragment back stack. The back button and system back both unwind that stack, and the activity
 * closes when only one page is left.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.fragment.AddonPhoneFragment;

public class AddonAccountActivity extends ParentActivity {

    @Bind(R.id.tv_title)
    AppCompatTextView tv_title;
    private AddonPhoneFragment phoneFragment;

    /**
     * Replaces whatever is in layout_contains and records the transaction under the fragment's
     * simple class name, so every call grows the back stack by one entry.
     */
    public void showFragment(Fragment f) {
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_contains, f).addToBackStack(f.getClass().getSimpleName()).commit();
    }

    public void setTitleText(String s) {
        tv_title.setText(s);
    }

    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        // With one entry left, popping would leave the container empty, so the activity finishes
        // instead. For example, with two pages shown the count is 2, and the pop returns to the
        // first page.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1)
            finish();
        else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_addon_account);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        phoneFragment = new AddonPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("LoginBean", intent.getSerializableExtra("LoginBean"));
        phoneFragment.setArguments(bundle);
        // A recreated activity gets its fragments and back stack back from the saved state.
        if (savedInstanceState == null)
            showFragment(phoneFragment);
    }
}
