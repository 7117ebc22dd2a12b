package com.briteria.financial.util.exposure;

import android.view.View;

/**
 * onExposedDelay is only called with a remaining time above zero.
 */
public interface ExposureListener {

	/**
	 * 朝向用户展示的View
	 * 
	 * @param view
	 * 
	 */
	void onExposed(View view);

	/**
	 * 仍然keep的View
	 * 
	 * @param view
	 * @param millisUntilFinished
	 * 
	 */
	void onExposedDelay(View view, long millisUntilFinished);
}
