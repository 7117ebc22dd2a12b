/*
 * Row click listener for the credit record list. onItemClick ignores the position, so tapping a
 * row triggers nothing here.
 */
package com.briteria.financial.activity.mine;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class CreditRecordItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {
    final CreditRecordActivity activity;

    CreditRecordItemClickListener(CreditRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
    }
}
