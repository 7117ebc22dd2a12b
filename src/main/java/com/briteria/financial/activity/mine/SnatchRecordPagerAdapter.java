/*
 * Supplies the three tabs of the snatch-record pager, each a SnatchRecordFragment whose arguments
 * hold a crowdfunding_state filter. Fragments are kept per position in an array, filled both on
 * creation and when the manager restores one, so reloadFragment reaches the live instance.
 */
package com.briteria.financial.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.briteria.financial.fragment.SnatchRecordFragment;
import com.briteria.financial.util.Logger;

class SnatchRecordPagerAdapter extends FragmentPagerAdapter {
    /**
     * The titles fix the page count at three and the valid positions at 0 to 2 (All, In progress,
     * Revealed).
     */
    public final static String[] titles = {"全部", "进行中", "已揭晓"};
    private SnatchRecordFragment[] fragments = null;

    public SnatchRecordPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new SnatchRecordFragment[titles.length];
    }

    /**
     * An index outside 0..2 or a slot not yet filled throws; the exception is only logged, so the
     * reload is silently skipped.
     */
    public void reloadFragment(int index) {
        try {
            fragments[index].getData(false);
        } catch (Exception e) {
            Logger.logError("doActivityResult", e);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Also caches the pages the fragment manager brings back after the activity is recreated,
     * which never pass through getItem.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        fragments[position] = (SnatchRecordFragment) super.instantiateItem(container, position);
        return fragments[position];
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the
        // position; for example, position 1 gets crowdfunding_state 2 and position 2 gets 5.
        if (fragments[position] == null) {
            fragments[position] = new SnatchRecordFragment();
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    args.putInt("crowdfunding_state", 0);//全部
                    break;
                case 1:
                    args.putInt("crowdfunding_state", 2); //进行中 传2
                    break;
                case 2:
                    args.putInt("crowdfunding_state", 5); //已揭晓 传5
                    break;
            }
            fragments[position].setArguments(args);
        }
        return fragments[position];
    }
}
