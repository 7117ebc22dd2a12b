package com.briteria.financial.util.exposure;

/**
 * One waiting exposure: a weakly held view, a deadline compared with wall-clock millis, and its
 * listener.
 */
class PendingExposure {
	/**
	 * View组件唯一标识
	 */
	ViewKey target;

	/**
	 * Break point time.
	 */
	/**
	 * 断点时间
	 */
	long deadline;

	/**
	 * Listener to notify for changes.
	 */
	/**
	 * 用于监听View
	 */
	ExposureListener listener;

	/**
	 * 
	 * @param target
	 *            View组件
	 * @param deadline
	 *            该View的暴露停止时间
	 */
	public PendingExposure(ViewKey target, long deadline, ExposureListener listener) {
		this.target = target;
		this.deadline = deadline;
		this.listener = listener;
	}
}
