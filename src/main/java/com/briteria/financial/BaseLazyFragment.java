package com.briteria.financial;

import android.os.Bundle;

/**
 * Loads late: onFirstUserVisible runs once, when the fragment's views exist and it is first
 * visible to the user (a pager sets the visibility hint).
 */
public class BaseLazyFragment extends ScrollAbleFragment {
    private boolean viewReady;
    private boolean firstShown;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (viewReady && !firstShown && getUserVisibleHint()) {
            firstShown = true;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        super.onDestroyView();
    }
}
