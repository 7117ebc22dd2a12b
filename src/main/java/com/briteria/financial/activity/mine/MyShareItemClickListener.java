/*
 * Opens ShareDetailsActivity for a tapped share entry. The adapter item at that position goes into
 * the intent as a Serializable extra under the key ShareResponse.
 */
package com.briteria.financial.activity.mine;

import android.content.Intent;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.briteria.financial.activity.share.ShareDetailsActivity;

import java.io.Serializable;

class MyShareItemClickListener implements OnItemClickListener {

    final MyShareActivity activity;

    MyShareItemClickListener(MyShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity.context, ShareDetailsActivity.class);
        intent.putExtra("ShareResponse", (Serializable) activity.adapter.getItem(position));
        // Started without a request code, so no result comes back to this activity.
        activity.startActivity(intent);
    }
}
