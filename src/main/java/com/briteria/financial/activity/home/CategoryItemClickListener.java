/*
 * Opens the goods list for a tapped category. It reads the item at the tapped position from the
 * category adapter and sends its description and category code as extras to CategoryGoodsActivity.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener;
import com.briteria.financial.net.response.CategoryResponse;

class CategoryItemClickListener implements OnItemClickListener {

    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent itemIntent = new Intent(this.activity.context, CategoryGoodsActivity.class);
        itemIntent.putExtra("title", ((CategoryResponse) activity.adapter.getItem(position)).getCategoryDesc());
        itemIntent.putExtra("category", ((CategoryResponse) activity.adapter.getItem(position)).getCategory());
        // The entrance extra marks the category screen as the origin. SearchHotkeyClickListener
        // instead sends the search screen's name, with a goodsName rather than a category.
        itemIntent.putExtra("entrance", "CategoryActivity");
        this.activity.startActivity(itemIntent);
    }
}
