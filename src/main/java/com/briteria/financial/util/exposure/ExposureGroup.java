package com.briteria.financial.util.exposure;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;

import com.briteria.financial.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Contains a set of views pending callback. Basically, it counts how much time
 * has passed while the view is displayed (whether onscreen or not) and calls
 * listeners upon the 'finish' of each set.
 */
public class ExposureGroup {

	/**
	 * One countdown per group, replaced whenever a later deadline arrives.
	 */
	private CountDownTimer timer; // 倒计时类
	/**
	 * Serves as the group id, as the base for deadlines and as the tick interval.
	 */
	private final long groupKey; // 每个分组对应的key， 也是每个分组时间中的起点

	private SparseArray<PendingExposure> pending; // Map<Integer,
	// PendingExposure>,
	// Integer:View ->
	// hashcode;
	// PendingExposure:
	// 相对应的View恢复以及到达
	// 的停止时间和相应监听者

	private long lastEnd; // 最晚的截止时间 // Most recent end time.

	/**
	 * Constructs a new ExposureGroup.
	 */
	ExposureGroup(long key) {
		groupKey = key;
	}

	/**
	 * 获取停止时间
	 * 
	 * @param durationInMillis
	 *            该View的暴露时长 , 单位毫秒
	 * @return Long
	 */
	private long computeExpiry(long durationInMillis) {
		// Deadline is groupKey plus duration minus one, e.g. key 1000 and duration 500 give 1499.
		return groupKey + durationInMillis - 1;
	}

	/**
	 * Convenience method for notifying the listener of an exposure.
	 * 
	 * @param data
	 */
	private void fire(PendingExposure data) {
		ViewKey key = data.target;
		Logger.logDebug("doOnFinish() # id: " + key.keyHash());

		View v = key.getView();
		ExposureListener l = data.listener;
		if (v != null && l != null)
			l.onExposed(v);
	}

	/**
	 * Fire the exposure for the given record if necessary.
	 * 
	 * @param data
	 *            the record whose status is being checked
	 * 
	 * @return true if the record was "fired" (delay expired); otherwise, false.
	 */
	private boolean dispatchIfDue(PendingExposure data, long now) {
		long expiry = data.deadline;
		// Due once the deadline has passed, or when no more than groupKey milliseconds remain.
		boolean availableCondition = expiry <= now || (expiry - now) <= groupKey;

		boolean fired;

		if (!availableCondition) {
			fired = false;

			// Not due yet, so the remaining time is reported instead.
			notifyRemaining(data, now);
		} else {
			fired = true;

			fire(data);
		}

		return fired;
	}

	private void ensurePending() {
		if (pending == null) {
			pending = new SparseArray<PendingExposure>();
		}
	}

	/**
	 * 每到一个停止时间
	 * 
	 * Check the status of any pending exposure views.
	 */
	final void checkPending(long millisUntilFinished) {
		if (pending != null) {
			// Due records are removed after the loop so removals do not shift the indexes being
			// walked.
			List<PendingExposure> readyList = new ArrayList<PendingExposure>();
			long now = new Date().getTime();

			for (int i = 0; i < pending.size(); i++) {
				PendingExposure pe = pending.valueAt(i);

				if (dispatchIfDue(pe, now)) {
					readyList.add(pe);
				}
			}

			if (!readyList.isEmpty()) {
				for (PendingExposure pe : readyList) {
					int vKey = pe.target.keyHash();
					pending.remove(vKey);
				}
			}
		}
	}

	/**
	 * When (deadline - now > groupKey),notify the listener of delay in
	 * exposure. 当View的停止时间与当前时间相差较大时，通知监听者 停止时间 - 当前时间 > groupKey时
	 * 
	 * @param data
	 *            暴露信息PendingExposure {@link PendingExposure}
	 * @param now
	 *            PendingExposure是否开始暴露的 当前时间
	 */
	private void notifyRemaining(PendingExposure data, long now) {

		long deadline = data.deadline; // break点
		ExposureListener listener = data.listener; // PendingExposure的监听者
		View view = data.target.getView(); // View相应的
		// Only a positive remaining time is reported.
		if (deadline > now && view != null && listener != null) {
			// 监听者通知当前View的暴露时间
			listener.onExposedDelay(view, deadline - now);
		}
	}

	/**
	 * 每次View经历一个分组之后
	 * 
	 * Immediately fire all pending exposures.
	 */
	final void flush() {
		// Runs when the countdown ends and fires every remaining record whatever its deadline.
		if (pending != null) {
			for (int i = 0; i < pending.size(); i++) {
				PendingExposure data = pending.valueAt(i);
				fire(data);
			}

			clearPending();
		}
	}

	/**
	 * 清除pending列表
	 */
	private void clearPending() {
		if (pending != null) {
			pending.clear();
			// Nulled so ensurePending builds a fresh array on the next track.
			pending = null;
		}
	}

	/**
	 * 将CountDownTimer类取消
	 */
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * Listeners are not notified; pending records are simply dropped.
	 */
	protected void reset() {
		clearPending();
		cancelTimer();
	}

	/**
	 * Remove the given view from this range.
	 * 
	 * @param v
	 *            the view to remove
	 */
	protected void removeView(View v) {
		int vKey = new ViewKey(v).keyHash();
		if (pending != null) {
			PendingExposure record = pending.get(vKey);

			if (record != null)

				pending.remove(vKey);
		}
	}

	/**
	 * Add the specified {@code view} into this range.
	 * 
	 * @param view
	 *            目标view
	 * @param durationInMillis
	 *            该View的暴露时长
	 */
	protected void track(View view, long durationInMillis, final ExposureListener listener) {

		ViewKey vKey = new ViewKey(view);
		long durationKey = computeExpiry(durationInMillis);
		PendingExposure data = new PendingExposure(vKey, durationKey, listener);

		ensurePending();
		long now = new Date().getTime();
		int vKeyHash = vKey.keyHash();
		// A record already due fires at once and is not stored. The remove clears any older record
		// for the same view.
		if (dispatchIfDue(data, now)) {
			pending.remove(vKeyHash);
		} else {

			pending.append(vKeyHash, data);
			// 该View距停止时间的长度
			long duration = durationKey - now;
			// The timer restarts only for a deadline later than any seen, so it runs to the latest
			// one. Earlier deadlines are caught by ticks.
			if (duration > 0 && durationKey > lastEnd) {
				// 记录该分组的停止时间
				lastEnd = durationKey;
				// 取消掉之前prepare的timer
				cancelTimer();
				timer = new GroupTimer(this, duration, groupKey);
				timer.start();
			}
		}
	}

}
