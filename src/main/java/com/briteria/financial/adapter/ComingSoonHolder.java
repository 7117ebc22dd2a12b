/*
 * Holder for placeholder grid cells that inflates the coming-soon layout, binds no item data and
 * only keeps a reference to its adapter.
 */
package com.briteria.financial.adapter;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.net.response.GoodsResponse;

public class ComingSoonHolder extends BaseViewHolder<GoodsResponse> {
        final SnatchAdapter adapter;
        public ComingSoonHolder(final SnatchAdapter adapter, ViewGroup parent) {
            super(parent, R.layout.item_snatch_coming_soon_gridview);
            this.adapter = adapter;
        }
    }
