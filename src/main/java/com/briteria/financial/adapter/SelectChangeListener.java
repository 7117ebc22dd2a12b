/*
 * Writes a checkbox state into the cart item at a fixed position. The item is looked up in the
 * adapter's list each time the listener fires.
 */
package com.briteria.financial.adapter;

import android.widget.CompoundButton;

class SelectChangeListener implements CompoundButton.OnCheckedChangeListener {

    final ShoppingCartAdapter adapter;
    final int position;

    SelectChangeListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        adapter.cartItems.get(position).isSelect = isChecked;
    }
}
