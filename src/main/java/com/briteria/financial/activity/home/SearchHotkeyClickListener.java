/*
 * Opens the goods list filtered by one hot keyword when its row is tapped. The keyword serves both
 * as the screen title and as the goodsName filter, and the entrance extra marks the search screen
 * as the origin.
 */
package com.briteria.financial.activity.home;

import android.content.Intent;
import android.view.View;

class SearchHotkeyClickListener implements View.OnClickListener {

    /**
     * The observer gives access to its activity, which supplies the context and startActivity.
     */
    final SearchHotkeyResponseObserver observer;
    final String keyword;

    SearchHotkeyClickListener(SearchHotkeyResponseObserver observer, String keyword) {
        this.observer = observer;
        this.keyword = keyword;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.observer.activity.context, CategoryGoodsActivity.class);
        intent.putExtra("title", this.keyword);
        intent.putExtra("goodsName", this.keyword);
        intent.putExtra("entrance", "SearchGoodsActivity");
        this.observer.activity.startActivity(intent);
    }
}
