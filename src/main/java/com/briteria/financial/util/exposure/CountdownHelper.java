package com.briteria.financial.util.exposure;

import android.util.SparseArray;
import android.view.View;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Tracks exposed views for a segment of time, then calls back. Basically, it
 * counts how much time has passed while the view is displayed (whether
 * onscreen or not) and calls observers upon the 'finish' of the range.
 */
public class CountdownHelper {
	/**
	 * Maps a view's keyHash to the one group it currently belongs to. It is created lazily under
	 * the instance lock.
	 */
	private volatile SparseArray<ExposureGroup> viewTimers;
	/**
	 * Groups keyed by id, kept in insertion order inside a synchronized map and created on the
	 * first track.
	 */
	private volatile Map<Long, ExposureGroup> timers;

	public static CountdownHelper create() {
		return new CountdownHelper();
	}

	/**
	 * Associate a view with an existing timer.
	 * 当多个timer间产生了view的交集时，只保留最后提供的timer。
	 * 
	 * @param v
	 *            目标view
	 * @param timer
	 *            已有的timer{@link ExposureGroup}
	 */
	private ExposureGroup swapGroup(View v, ExposureGroup timer) {
		// Double-checked lazy creation. The field is volatile so other threads see the finished
		// array.
		if (viewTimers == null) {
			synchronized (this) {
				if (viewTimers == null)
					viewTimers = new SparseArray<ExposureGroup>();
			}
		}

		int vKey = new ViewKey(v).keyHash();
		ExposureGroup previous;

		synchronized (this) {
			previous = viewTimers.get(vKey);
			// A view belongs to at most one group, so moving it first drops its pending record
			// from the previous group.
			if (previous != timer) {
				if (previous != null)
					previous.removeView(v);

				viewTimers.append(vKey, timer);
			}
		}

		return previous;
	}

	/**
	 * Only unmaps the view. The caller removes the group's pending record.
	 */
	private ExposureGroup removeTimer(View v) {
		ExposureGroup timer = null;
		int vKey = new ViewKey(v).keyHash();

		if (viewTimers != null) {
			synchronized (this) {
				timer = viewTimers.get(vKey);
				if (timer != null) {
					viewTimers.remove(vKey);
				}
			}
		}

		return timer;
	}

	/**
	 * Add the specified {@code v} into the {@code id} range.
	 * 
	 * @param v
	 *            目标view
	 * @param durationInMillis
	 *            该View的记录时长
	 * @param id
	 *            该View所属分组的id
	 */
	public CountdownHelper track(View v, long durationInMillis, long id, final ExposureListener listener) {

		// 获取相应分组 的timer
		ExposureGroup data = getTimer(id, true);

		// Rebinding runs before data.track so the old group stops counting this view.
		swapGroup(v, data);

		data.track(v, durationInMillis, listener);

		return this;
	}

	protected ExposureGroup getTimer(long id, boolean create) {
		ExposureGroup timer;

		if (!create) {
			timer = null;
			if (timers != null)
				timer = timers.get(id);
		} else {
			if (timers == null) {
				synchronized (this) {
					if (timers == null)
						timers = Collections.synchronizedMap(new LinkedHashMap<Long, ExposureGroup>());
				}
			}

			synchronized (this) {
				timer = timers.get(id);
				if (timer == null) {
					timer = new ExposureGroup(id);
					timers.put(id, timer);
				}
			}
		}

		return timer;
	}

	/**
	 * Stop tracking the specified view.
	 * 
	 * @param v
	 */
	public void untrack(View v) {
		boolean isEmpty = false;
		ExposureGroup timer = removeTimer(v);

		if (viewTimers != null) {
			synchronized (this) {
				isEmpty = viewTimers.size() == 0;
			}
		}

		// Untracking the last mapped view resets every group, canceling its timer, and drops them
		// all.
		if (isEmpty) {
			clearAll();
		} else if (timer != null) {
			timer.removeView(v);
		}
	}
/** 
 * 清除所有数据
 */
	public void clearAll() {
		if (timers != null) {
			synchronized (this) {
				for (ExposureGroup timer : timers.values()) {
					if (timer != null)
						timer.reset();
				}

				timers.clear();
			}
		}

		if (viewTimers != null) {
			synchronized (this) {
				viewTimers.clear();
			}

		}
	}
}
