/*
 * Withdrawal screen that shows the user's withdrawable amount and a popup of withdrawal modes.
 * onCreate binds the views, reads the current user from UserManager, picks the button background
 * by API level, displays the amount and builds the popup. Tapping the mode row opens the popup;
 * back finishes the activity.
 */
package com.briteria.financial.activity.mine;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.adapter.SelectableStringAdapter;
import com.briteria.financial.database.entity.UserDBInfo;
import com.briteria.financial.user.UserManager;
import com.briteria.financial.widget.ListPopup;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends ParentActivity {

    @Bind(R.id.btn_withdraw)
    AppCompatButton btn_withdraw;
    @Bind(R.id.tv_available)
    TextView tv_available;

    ListPopup modePopup;
    private List<String> modes = new ArrayList<>();

    private void showPopup(View v) {
        modePopup.show(2, v);
    }

    private void createPopup(List<String> mList) {
        // The popup is built only once. Later calls keep the existing popup and its original list.
        if (modePopup == null) {
            modePopup = new ListPopup(this, mList, new SelectableStringAdapter(context, mList));
            modePopup.setCallback(new WithdrawTabListener(this));
        }
    }

    private UserDBInfo user;

    @Override
    @OnClick({R.id.btn_back, R.id.layout_withdraw_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_withdraw_mode:
                // The popup is anchored to the withdraw button, not to the tapped row.
                showPopup(findViewById(R.id.btn_withdraw));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdraw);
        ButterKnife.bind(this);
        user = UserManager.getInstance().getUserInfo();
        // Releases newer than KITKAT use the selector drawable; KITKAT and older use the
        // semicircle shape.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            btn_withdraw.setBackgroundResource(R.drawable.btn_login_selector);
        } else {
            btn_withdraw.setBackgroundResource(R.drawable.shape_semicircle_login_editview);
        }
        // fetchCredit is divided by 100 as a double, so 12345 shows as 123.45 and 12300 as 123.0.
        // getUserInfo must return a user with fetchCredit set.
        tv_available.setText("" + user.fetchCredit.doubleValue() / 100d);
        modes.add("dd");
        modes.add("dd");
        modes.add("dd");
        modes.add("dd");
        createPopup(modes);
    }
}
