/*
 * Supplies four ExchangeRecordFragment pages, one per entry in TITLES. Each page is created on
 * first request and cached in the fragments array. Each fragment receives an int argument under
 * the key "process" equal to its page position, and TITLES provides the tab title for the same
 * position.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.briteria.financial.fragment.ExchangeRecordFragment;

class ExchangeRecordPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, the cache size and the valid positions, so adding a title
     * adds a page.
     */
    public static final String TITLES[] = {"全部", "待发货", "已发货", "已收货"};

    /**
     * Cache indexed by page position. It is sized from TITLES, so getItem, getCount and
     * getPageTitle share the range 0 to 3.
     */
    private ExchangeRecordFragment[] fragments = null;

    public ExchangeRecordPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ExchangeRecordFragment[TITLES.length];
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Returning the cached instance gives the same fragment, with the same arguments, on
        // repeated calls for one position.
        if (fragments[position] == null) {
            fragments[position] = new ExchangeRecordFragment();
            Bundle bundle = new Bundle();
            Integer process;
            // Positions 0 to 3 map to the same number. The default of 0 cannot be reached, because
            // any other position already fails on the array access above.
            switch (position) {
                case 0:
                    process = 0;
                    break;
                case 1:
                    process = 1;
                    break;
                case 2:
                    process = 2;
                    break;
                case 3:
                    process = 3;
                    break;
                default:
                    process = 0;
                    break;
            }
            bundle.putInt("process", process);
            fragments[position].setArguments(bundle);
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
