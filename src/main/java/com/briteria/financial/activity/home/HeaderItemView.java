/*
 * Supplies the header row of the buyer list by passing view creation to the activity's
 * buildHeaderView; onBindView is empty, so the header is set up only when it is created.
 */
package com.briteria.financial.activity.home;

import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class HeaderItemView implements RecyclerArrayAdapter.ItemView {
    final GoodsDetailsActivity activity;

    HeaderItemView(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return activity.buildHeaderView(parent);
    }

    @Override
    public void onBindView(View headerView) {

    }
}
