/*
 * Listens to a show animation. It makes the view VISIBLE at the start so it is seen animating in,
 * and keeps the behaviour's isAnimating flag true until the end. A cancel goes to the behaviour's
 * onShowCancel, which then decides the flag.
 */
package com.briteria.financial.util;

import android.animation.Animator;
import android.view.View;

class ShowAnimatorListener implements Animator.AnimatorListener{

    final ScrollAwareFABBehavior behavior;
    final View view;

    ShowAnimatorListener(ScrollAwareFABBehavior behavior, View view){
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        behavior.isAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        behavior.isAnimating = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        behavior.onShowCancel(view);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
