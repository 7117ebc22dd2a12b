/*
 * Item click listener for the address list in AddressManagerActivity. A tap on a row reaches
 * onItemClick with its adapter position, and nothing is done with it.
 */
package com.briteria.financial.activity.mine;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class AddressItemClickListener implements RecyclerArrayAdapter.OnItemClickListener {

    final AddressManagerActivity activity;

    AddressItemClickListener(AddressManagerActivity addressManagerActivity) {
        this.activity = addressManagerActivity;
    }

    @Override
    public void onItemClick(int position) {
    }
}
