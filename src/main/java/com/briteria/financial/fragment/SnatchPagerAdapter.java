/*
 * Backs a four-tab pager of goods lists, reusing fragments the caller supplies instead of creating
 * them. When the pager asks for a tab, that fragment gets a sort category and fixed arguments.
 * getTabView builds custom tab views. doActivityResult and sortGoods forward refresh and sort
 * requests to the fragment at a position, cast to SnatchFragment, and log any failure.
 */
package com.briteria.financial.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.ScrollAbleFragment;
import com.briteria.financial.util.AppUtils;
import com.briteria.financial.util.Logger;

import java.util.ArrayList;

class SnatchPagerAdapter extends FragmentPagerAdapter {

    private static final String[] mFragmentTitleList = {"人气", "最新", "进度", "总需人次"};
    /**
     * Runs parallel to the titles by position, so tab 0 gets category 1, tab 1 gets 3, tab 2 gets
     * 2 and tab 3 gets 4.
     */
    private static final int[] mSortCategory = {1, 3, 2, 4};
    /**
     * The list must hold at least four fragments, because the count comes from the title array and
     * not from this list.
     */
    private ArrayList<ScrollAbleFragment> mFragment = null;

    public SnatchPagerAdapter(FragmentManager fm, ArrayList<ScrollAbleFragment> fragments) {
        super(fm);
        mFragment = fragments;
    }

    public void doActivityResult(int position) {
        // Any exception, including a failed cast, is logged and swallowed, so the caller gets no
        // signal.
        try {
            ((SnatchFragment) mFragment.get(position)).getData(false);
        } catch (Exception e) {
            Logger.logError("doActivityResult", e);
        }
    }

    @Override
    public int getCount() {
        return mFragmentTitleList.length;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("sortCategory", mSortCategory[position]);
        bundle.putString("entrance", "HomeFragment");
        bundle.putBoolean("userVisibleHint", true);
        // Arguments are replaced on every call, before the same fragment instance is returned.
        mFragment.get(position).setArguments(bundle);
        return mFragment.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList[position];
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(AppUtils.getInstance().getContext()).inflate(R.layout.layout_coutom_tab, null);
        TextView title = (TextView) view.findViewById(R.id.tv_tab_text);
        title.setText(mFragmentTitleList[position]);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_sort);
        // Only the first tab starts out selected.
        if (position == 0) {
            view.setSelected(true);
        }
        // The sort controls show only on the tab whose index equals HomeFragment.SORT_TAB.
        linearLayout.setVisibility(position == HomeFragment.SORT_TAB ? View.VISIBLE : View.GONE);
        return view;
    }

    public void sortGoods(int position, int sort) {
        try {
            ((SnatchFragment) mFragment.get(position)).sortGoods(sort);
        } catch (Exception e) {
            Logger.logError("sortGoods", e);
        }
    }
}
