/*
 * A ViewPager whose swipe paging can be switched off. While scrollEnabled is false, both touch
 * hooks return false, so drags are neither intercepted nor turned into page moves. setCurrentItem
 * still changes pages from code.
 */
package com.briteria.financial.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NoScrollViewPager(Context context) {
		super(context);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The short-circuit keeps the pager's gesture handling from running at all while paging is
		// disabled.
		return scrollEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onTouchEvent(ev);
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	/**
	 * Takes effect from the next touch event onward.
	 */
	public void setScroll(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
	}

}
