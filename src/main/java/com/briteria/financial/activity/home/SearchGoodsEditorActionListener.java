package com.briteria.financial.activity.home;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchGoodsEditorActionListener implements TextView.OnEditorActionListener {

    final SearchGoodsActivity activity;

    SearchGoodsEditorActionListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    // 4 is the IME send action, 66 the Enter key code
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // The consumed event runs the search, as the search button does.
        if (actionId == 4 || (keyEvent != null && ((keyEvent.getKeyCode() == 66)))) {
            activity.onClick(activity.btn_search);
            return true;
        }
        return false;
    }
}
