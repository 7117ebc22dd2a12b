/*
 * Deletes a cart entry from the database by its goods id. It then closes all swiped-open rows
 * before the list is redrawn.
 */
package com.briteria.financial.adapter;

import android.view.View;

import com.briteria.financial.database.DatabaseManager;
import com.briteria.financial.database.entity.ShoppingCartInfo;

class ShoppingCartDeleteListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final ShoppingCartInfo info;

    ShoppingCartDeleteListener(ShoppingCartAdapter adapter, ShoppingCartInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager.getInstance(adapter.context).delete(info.goodsId);
        adapter.closeAllItems();
        adapter.notifyDataSetChanged();
    }
}
