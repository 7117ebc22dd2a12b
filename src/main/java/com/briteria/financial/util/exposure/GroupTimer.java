/*
 * Adapts Android's CountDownTimer to an ExposureGroup: each tick has the group dispatch the views
 * that are due, and the finish fires all that remain.
 */
package com.briteria.financial.util.exposure;

import android.os.CountDownTimer;

import com.briteria.financial.util.Logger;

/**
 * 分组的倒数timer类
 */
class GroupTimer extends CountDownTimer {

	final ExposureGroup group;

	/**
	 * @param millisInFuture
	 *            释放时间
	 * @param countDownInterval
	 *            倒计时的基数
	 */
	GroupTimer(ExposureGroup group, long millisInFuture, long countDownInterval) {
		// The tick interval is the group's key, as ExposureGroup.track passes it.
		super(millisInFuture, countDownInterval);
		this.group = group;
	}

	@Override
	public void onFinish() {
		Logger.logDebug("onFinish()");
		// 本次分组时间到
		group.flush();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		group.checkPending(millisUntilFinished);
	}

}
