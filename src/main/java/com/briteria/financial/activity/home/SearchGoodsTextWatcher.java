/*
 * Text watcher for the goods search box. After each edit it shows the activity's clean button when
 * the text is non-empty and hides it when the text is empty; GONE means the hidden button takes no
 * space. It reads the button straight from the activity's field, and the other two callbacks do
 * nothing.
 */
package com.briteria.financial.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clean button only while the search box holds text.
 */
class SearchGoodsTextWatcher implements TextWatcher {

    final SearchGoodsActivity activity;

    SearchGoodsTextWatcher(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.btn_clean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
