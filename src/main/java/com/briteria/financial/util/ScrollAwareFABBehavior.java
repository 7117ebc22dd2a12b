package com.briteria.financial.util;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layout behavior for a floating button: it shrinks away while the content scrolls down and comes
 * back when the content scrolls up.
 */
public class ScrollAwareFABBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * True while a hide or show animation runs; scrolls during it start no other animation.
     */
    boolean isAnimating;

    public ScrollAwareFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout layout, View child, View directTargetChild, View target, int axes) {
        // Only vertical scrolls are followed; horizontal ones never reach onNestedScroll.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout layout, View child, View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        if (isAnimating) {
            return;
        }
        // A positive dyConsumed scrolls toward the end of the content. Only a visible button is
        // hidden.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.animate().scaleX(0f).scaleY(0f).alpha(0f).setListener(new HideAnimatorListener(this, child));
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.animate().scaleX(1f).scaleY(1f).alpha(1f).setListener(new ShowAnimatorListener(this, child));
        }
    }

    /**
     * A cancelled animation releases the lock, so later scrolls can start a new one.
     */
    void onHideCancel(View view) {
        isAnimating = false;
    }

    void onShowCancel(View view) {
        isAnimating = false;
    }
}
