package com.briteria.financial;

import android.os.Bundle;

/**
 * Loads late: onFirstUserVisible runs once, when the fragment's views exist and it is first
 * visible to the user. Only a pager sets the visibility hint; a fragment added directly gets no
 * call (it loads on its own, e.g. in onActivityCreated).
 */
public class BaseLazyFragment extends ScrollAbleFragment {
    private boolean viewReady;
    private boolean firstShown;
    private boolean hintSet;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        hintSet = true;
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        // firstShown is never reset, so onFirstUserVisible runs at most once per instance, even
        // when the view is rebuilt.
        if (viewReady && hintSet && !firstShown && getUserVisibleHint()) {
            firstShown = true;
            onFirstUserVisible();
        }
    }

    public void onFirstUserVisible() {
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a visibility hint arriving while there are no views cannot fire the
        // callback.
        viewReady = false;
        super.onDestroyView();
    }
}
