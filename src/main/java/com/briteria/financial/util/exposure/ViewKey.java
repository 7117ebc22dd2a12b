/*
 * Holds a view weakly and supplies the int key under which tracked views are stored.
 */
package com.briteria.financial.util.exposure;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

class ViewKey {
	protected Reference<View> viewRef;

	public ViewKey(View target) {
		if (target == null) {
			throw new IllegalArgumentException("view must not be null");
		}

		this.viewRef = new WeakReference<View>(target);
	}

	public View getView() {
		return viewRef.get();
	}

	public int keyHash() {
		View view = viewRef.get();
		// Once the view is collected, the key becomes this wrapper's identity hash rather than the
		// view's former hash.
		return view == null ? super.hashCode() : view.hashCode();
	}
}
