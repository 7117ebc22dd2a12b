/*
 * Lists shared posts and creates a ShowHolder for every row whatever the view type, so all items
 * share one layout and one binding.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.net.response.ShareResponse;

public class ShareAdapter extends RecyclerArrayAdapter<ShareResponse> {
    public ShareAdapter(Context context){
        super(context);
    }



    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShowHolder(this, parent);
    }

}
