/*
 * Withdrawal record screen. It pages record lists through a ViewPager and offers a filter popup.
 * onCreate binds views, sets the pager adapter and builds the popup from a WithdrawStatusList
 * created with this activity. The status and time rows both open that same popup under the
 * divider, and back finishes.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;
import com.briteria.financial.widget.ListPopup;

import java.util.List;

public class WithdrawRecordActivity extends ParentActivity {
    @Bind(R.id.vp_withdraw_record)
    ViewPager vp_withdraw_record;
    @Bind(R.id.layout_select)
    LinearLayout layout_select;
    @Bind(R.id.iv_divider)
    ImageView iv_divider;
    private WithdrawRecordPagerAdapter pageAdapter = null;
    ListPopup popup;
    /**
     * Built during field initialization, before onCreate runs, with this activity passed to its
     * constructor.
     */
    List<String> filterItems = new WithdrawStatusList(this);

    @Override
    @OnClick({R.id.layout_status, R.id.layout_time, R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            // Status and time open the same popup with the same items, anchored to iv_divider.
            case R.id.layout_status:
                popup.show(0, iv_divider);
                break;
            case R.id.layout_time:
                popup.show(0, iv_divider);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdraw_record);
        ButterKnife.bind(this);
        pageAdapter = new WithdrawRecordPagerAdapter(getSupportFragmentManager());
        vp_withdraw_record.setAdapter(pageAdapter);

        // The popup must exist before any click arrives; onClick assumes onCreate has already run.
        popup = new ListPopup(this, filterItems);
        popup.setCallback(new WithdrawRecordTabListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }
}
