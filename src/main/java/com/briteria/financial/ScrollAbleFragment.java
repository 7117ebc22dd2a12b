package com.briteria.financial;

import android.view.View;

/**
 * A fragment whose list a host can scroll: getScrollableView gives that view, null when none.
 */
public class ScrollAbleFragment extends ParentFragment {
    /**
     * Override to return the list. The default of null means there is nothing to scroll.
     */
    public View getScrollableView() {
        return null;
    }
}
