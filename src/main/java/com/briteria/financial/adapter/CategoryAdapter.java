/*
 * Adapter for product categories that creates a CategoryHolder per row, passing itself so each
 * holder can compare its position with the adapter's item list size.
 */
package com.briteria.financial.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.net.response.CategoryResponse;

/**
 * 商品类别适配器
 */
public class CategoryAdapter extends RecyclerArrayAdapter<CategoryResponse> {

    public CategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(this, parent);
    }
}
