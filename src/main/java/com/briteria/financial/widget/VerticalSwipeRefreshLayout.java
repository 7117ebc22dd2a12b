/*
 * Lets the refresh layout intercept touches as usual, except that once a move strays sideways from
 * the down point by more than the touch slop plus 60 pixels, it declines and leaves the gesture to
 * its children.
 */
package com.briteria.financial.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 禁止水平方向的滑动
 * 
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
	private float downX;
	/**
	 * Platform touch slop in pixels for this context's display.
	 */
	private int touchSlop;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			final float xDiff = Math.abs(curX - downX);
			// Example: with a slop of 16, interception is declined once horizontal travel exceeds
			// 76 pixels. The extra 60 is raw pixels, not scaled by density.
			if (xDiff > touchSlop + 60) {
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
