package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briteria.financial.fragment.WithdrawRecordFragment;

/**
 * Supplies the three pages of the withdrawal-record pager, titled All, Repaying and Completed,
 * each a WithdrawRecordFragment kept per position.
 */
class WithdrawRecordPagerAdapter extends FragmentPagerAdapter {
    private final static String[] titles = {"全部", "回款中" , "已完成"};
    /**
     * This array is filled only by getItem; fragments the manager restores after the activity is
     * recreated are not stored here.
     */
    private WithdrawRecordFragment[] fragments = new WithdrawRecordFragment[titles.length];

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Every position gets an empty Bundle, so nothing in the arguments tells the three
        // fragments apart.
        if(fragments[position] == null){
            fragments[position] = new WithdrawRecordFragment();
            Bundle args = new Bundle();

            fragments[position].setArguments(args);
        }
        return fragments[position];
    }

    protected WithdrawRecordPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
