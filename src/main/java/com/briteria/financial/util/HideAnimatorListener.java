/*
 * Listens to a hide animation. It keeps the behaviour's isAnimating flag true while the animation
 * runs and sets the view GONE once it ends. A cancel goes to the behaviour's onHideCancel instead,
 * leaving the flag and visibility to that method.
 */
package com.briteria.financial.util;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener{

    final ScrollAwareFABBehavior behavior;
    final View view;

    HideAnimatorListener(ScrollAwareFABBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        behavior.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
        behavior.isAnimating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        behavior.onHideCancel(view);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
