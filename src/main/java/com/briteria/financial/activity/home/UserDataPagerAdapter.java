/*
 * Supplies the three tabs of the user profile screen. The first two are the snatch-record fragment
 * with different onlyLucky values, and the third is the show-record fragment. Each one gets the
 * profiled user's uid from the activity.
 */
package com.briteria.financial.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briteria.financial.fragment.UserShowRecordFragment;
import com.briteria.financial.fragment.UserSnatchRecordFragment;

class UserDataPagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length sets the page count, and its order must match the cases in getItem, so
     * adding a title needs a matching case.
     */
    private final String[] titles = new String[]{"夺宝记录", "幸运记录", "晒单记录"};

    final UserDataActivity activity;

    public UserDataPagerAdapter(UserDataActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public int getCount() {
        return this.titles.length;
    }

    public Fragment getItem(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        switch (position) {
            // Pages 0 and 1 share UserSnatchRecordFragment and differ only in onlyLucky, which is
            // 0 here and 1 below.
            case 0:
                fragment = new UserSnatchRecordFragment();
                args.putInt("onlyLucky", 0);
                break;
            case 1:
                fragment = new UserSnatchRecordFragment();
                args.putInt("onlyLucky", 1);
                break;
            case 2:
                fragment = new UserShowRecordFragment();
                break;
            default:
                fragment = null;
                break;
        }
        // The uid is read from the activity each time a page is created, and every tab gets the
        // same value.
        args.putLong("uid", activity.uid);
        fragment.setArguments(args);
        return fragment;
    }

    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
