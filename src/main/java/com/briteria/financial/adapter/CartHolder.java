/*
 * Binds one shopping-cart entry to a row inflated from the cart item layout, filling the image,
 * title, total and remaining counts and the quantity field. It then attaches fresh listeners, each
 * given this holder and the bound entry. Rows are recycled, so every bind replaces all five
 * listeners, and taps and edits act on the entry currently shown rather than on an earlier one.
 */
package com.briteria.financial.adapter;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.briteria.financial.R;
import com.briteria.financial.database.entity.ShoppingCartInfo;
import com.briteria.financial.util.ImageLoader;

public class CartHolder extends BaseViewHolder {
        ImageView iconView;
        TextView titleView, personTimeView, surplusTimeView;
        EditText countEdit;
        CheckBox checkBox;
        Button deleteButton;
        ImageButton subtractButton, plusButton;
        final ShoppingCartExAdapter adapter;

        public CartHolder(final ShoppingCartExAdapter adapter, ViewGroup parent) {
            super(parent, R.layout.item_shoppingcart_listview);
            this.adapter = adapter;
            iconView = $(R.id.iv_icon);
            titleView = $(R.id.tv_title);
            personTimeView = $(R.id.tv_person_time);
            surplusTimeView = $(R.id.tv_surplus_time);
            countEdit = $(R.id.et_count);
            checkBox = $(R.id.cb_check);
            deleteButton = $(R.id.btn_delete);
            subtractButton = $(R.id.btn_subtract);
            plusButton = $(R.id.btn_plus);
        }

        public void bindCartItem(final ShoppingCartInfo cartInfo) {
            try {
                // Uses the first '|'-separated URL; a null imgUrls or a loader failure is caught
                // and logged, so the rest of the row still binds.
                ImageLoader.loadSquareImage(getContext(), iconView, cartInfo.imgUrls.split("\\|")[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            titleView.setText(cartInfo.goodsName);
            personTimeView.setText(cartInfo.crowdfundingTotalTimes + "");
            // Remaining count is total minus taken: a total of 100 with 30 taken shows 100 here
            // and 70 as remaining.
            surplusTimeView.setText((cartInfo.crowdfundingTotalTimes - cartInfo.crowdfundingTimes) + "");
            countEdit.setText(cartInfo.count + "");
            countEdit.setOnFocusChangeListener(new CartCountFocusListener(this, cartInfo));
            // The new listener is attached before the checked state is set, so the old listener,
            // bound to the previous item, cannot fire for this change.
            checkBox.setOnCheckedChangeListener(new CartCheckListener(this, cartInfo));
            checkBox.setChecked(cartInfo.isSelect);
            deleteButton.setOnClickListener(new CartDeleteListener(this, cartInfo));
            subtractButton.setOnClickListener(new CartSubtractListener(this, cartInfo));
            plusButton.setOnClickListener(new CartPlusListener(this, cartInfo));
        }

        @Override
        public void setData(Object data) {
            // The adapter passes untyped data, so anything other than a ShoppingCartInfo fails the
            // cast with a ClassCastException.
            bindCartItem((ShoppingCartInfo) data);
        }
    }
