/*
 * Hosts ActsFragment, passing on the exchange code from the starting intent. Every shown fragment
 * goes onto the back stack, and the back button pops one level or closes the screen.
 */
package com.briteria.financial.activity.acts;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.R;
import com.briteria.financial.SwipeBackActivity;
import com.briteria.financial.fragment.ActsFragment;

public class ActsActivity extends SwipeBackActivity {

    private ActsFragment fragment;

    /**
     * Each fragment replaces the container's contents and is pushed on the back stack under its
     * class's simple name.
     */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_contains, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onBackPressed() {
        // The first fragment is itself a back stack entry. With one entry, popping would leave an
        // empty container, so the activity finishes instead. For example, with two fragments
        // shown, one back press pops to the first and a second press finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acts_acts);
        ButterKnife.bind(this);
        // exchangeCode may be null if the intent lacks it, and it is passed on as is.
        String exchangeCode = getIntent().getStringExtra("exchangeCode");
        fragment = new ActsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("exchangeCode", exchangeCode);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

}
