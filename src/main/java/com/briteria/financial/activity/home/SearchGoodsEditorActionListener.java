/*
 * Lets the keyboard start a search. The send action, or any key event carrying Enter, goes through
 * the same onClick path as the search button, with btn_search passed as the clicked view.
 */
package com.briteria.financial.activity.home;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchGoodsEditorActionListener implements TextView.OnEditorActionListener {

    final SearchGoodsActivity activity;

    SearchGoodsEditorActionListener(SearchGoodsActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        // The consumed event runs the search, as the search button does.
        if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)))) {
            activity.onClick(activity.btn_search);
            return true;
        }
        // Any other action returns false, so the text view's default handling still applies.
        return false;
    }
}
