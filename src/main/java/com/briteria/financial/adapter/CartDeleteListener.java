/*
 * Deletes a cart row's entry from the database by its goods id, then asks the adapter to redraw.
 * No in-memory list is changed in this method.
 */
package com.briteria.financial.adapter;

import android.view.View;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

class CartDeleteListener implements View.OnClickListener{

    final CartHolder holder;
    final ShoppingCartInfo info;

    CartDeleteListener(CartHolder holder, ShoppingCartInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager.getInstance(holder.getContext()).delete(info.goodsId);
        holder.adapter.notifyDataSetChanged();
    }
}
