/*
 * Copies a cart row's checkbox state into its entry's isSelect flag. Only the in-memory entry
 * changes; nothing is written to the database here.
 */
package com.briteria.financial.adapter;

import android.widget.CompoundButton;

import com.briteria.financial.database.entity.ShoppingCartInfo;

class CartCheckListener implements CompoundButton.OnCheckedChangeListener{

    final CartHolder holder;
    final ShoppingCartInfo info;

    CartCheckListener(CartHolder holder, ShoppingCartInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.info.isSelect = isChecked;
    }
}
