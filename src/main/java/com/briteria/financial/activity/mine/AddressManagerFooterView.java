/*
 * Supplies a footer view for the address list adapter that holds a confirm button. The button's
 * clicks go to AddressManagerActivity itself, which acts as the click listener.
 */
package com.briteria.financial.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.briteria.financial.R;

class AddressManagerFooterView implements RecyclerArrayAdapter.ItemView {

    final AddressManagerActivity activity;

    AddressManagerFooterView(AddressManagerActivity addressManagerActivity) {
        this.activity = addressManagerActivity;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // The list is passed as parent with attachToRoot false, so the layout takes its layout
        // params from the list while the adapter adds the view itself.
        View view = LayoutInflater.from(activity.context)
                .inflate(R.layout.layout_mine_add_address, activity.lv_address, false);
        View confirmButton = view.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(activity);
        return view;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
