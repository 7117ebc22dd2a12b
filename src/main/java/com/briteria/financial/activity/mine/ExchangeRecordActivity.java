/*
 * Shows exchange records as swipeable tabs: a ViewPager backed by ExchangeRecordPagerAdapter, with
 * a SlidingTabLayout labelled from the adapter's TITLES. The launching intent controls two things.
 * A success extra of 1 opens a dialog inviting a comment, whose buttons are handled by listener
 * classes given this activity. A category extra chooses the starting tab.
 */
package com.briteria.financial.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.briteria.financial.ParentActivity;
import com.briteria.financial.R;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends ParentActivity {

    @Bind(R.id.vp_record)
    ViewPager vp_record;
    @Bind(R.id.indicator)
    SlidingTabLayout indicator;
    private ExchangeRecordPagerAdapter pagerAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1 || requestCode == 2){
                int index = vp_record.getCurrentItem();
            }
        }
    }

    @OnClick(R.id.btn_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_buy_record);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing extra defaults to 0, so the dialog appears only when the caller passes 1.
        int success = intent.getIntExtra("success", 0);
        if (success == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setMessage("万水千山总是情，赏个评论行不行");
            builder.setNegativeButton("下次再说", new ExchangeRecordCancelListener(this));
            builder.setPositiveButton("去评论", new ExchangeRecordMarketListener(this));
            builder.create().show();
        }
        pagerAdapter = new ExchangeRecordPagerAdapter(getSupportFragmentManager());
        vp_record.setAdapter(pagerAdapter);
        // A limit of 3 keeps up to three pages on each side of the current one alive, so nearby
        // tabs are not rebuilt when switching.
        vp_record.setOffscreenPageLimit(3);
        indicator.setViewPager(vp_record, ExchangeRecordPagerAdapter.TITLES);

        // Page index defaulting to the first tab; it is applied after the adapter is set, so the
        // pager has pages to select.
        int category = intent.getIntExtra("category", 0);
        vp_record.setCurrentItem(category);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
