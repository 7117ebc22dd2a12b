/*
 * Shows a tappable list in a popup, built from either strings or coupons. Each kind gets a default
 * selectable adapter and click handler unless the caller supplies its own. Every constructor ends
 * in initPopup, which inflates one shared layout and binds the list. The default click handler
 * marks the tapped row through selectItem, reports it to the callback and dismisses the popup. The
 * dismiss listener then undims the window and calls onDismissed, so setCallback must come before
 * any dismissal.
 */
package com.briteria.financial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.briteria.financial.R;
import com.briteria.financial.adapter.SelectableCouponAdapter;
import com.briteria.financial.adapter.PositionCallback;
import com.briteria.financial.adapter.SelectableStringAdapter;
import com.briteria.financial.net.response.CouponResponse;

import java.util.List;

public class ListPopup {
	private View contentView;
	private PopupWindow popup;
	private Context context;
	private LayoutInflater inflater;
	private CustomListView listView;
	private Adapter adapter;
	private List<String> items;
	private int selectedIndex = -1;
	private List<CouponResponse> coupons;
	/**
	 * Package-visible for the dismiss listener and the default click listener, which call it
	 * without a null check.
	 */
	ListPopupCallback callback;
	/**
	 * Chosen in the constructor: the caller's listener, or defaultItemClickListener when none is
	 * given.
	 */
	private AdapterView.OnItemClickListener itemClickListener = null;
	private PopupWindow.OnDismissListener dismissListener = new ListPopupDismissListener(this);

	/**
	 * Field initializers run in order before the constructor body, so this default already exists
	 * when a constructor picks it.
	 */
	private AdapterView.OnItemClickListener defaultItemClickListener = new ListPopupItemClickListener(this);

	/**
	 * The cast picks the string overload, because a bare null would match both the string and the
	 * coupon three-argument constructors.
	 */
	public ListPopup(Context context, List<String> items) {
		this(context, items, (SelectableStringAdapter) null);
	}

	public ListPopup(Context context, List<String> items,
			SelectableStringAdapter adapter) {
		this(context, items, adapter, null);
	}

	public ListPopup(Context context, List<String> items,
			SelectableStringAdapter adapter,
			AdapterView.OnItemClickListener onItemClickListener) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.context = context;
		// A null adapter is replaced by a SelectableStringAdapter over the given items.
		if (adapter == null) {
			this.adapter = new SelectableStringAdapter(
					context, items);
		} else {
			this.adapter = adapter;
		}
		if (onItemClickListener == null) {
			this.itemClickListener = defaultItemClickListener;
		} else {
			this.itemClickListener = onItemClickListener;
		}
		initPopup();
	}

	/**
	 * Coupon variant with the same defaults as the string constructors, using
	 * SelectableCouponAdapter.
	 */
	public ListPopup(Context context, List<CouponResponse> coupons,
			SelectableCouponAdapter adapter) {
		this(context, coupons, adapter, null);
	}

	public ListPopup(Context context, List<CouponResponse> coupons,
			SelectableCouponAdapter adapter,
			AdapterView.OnItemClickListener onItemClickListener) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.coupons = coupons;
		this.context = context;
		if (adapter == null) {
			this.adapter = new SelectableCouponAdapter(
					context, coupons);
		} else {
			this.adapter = adapter;
		}
		if (onItemClickListener == null) {
			this.itemClickListener = defaultItemClickListener;
		} else {
			this.itemClickListener = onItemClickListener;
		}
		initPopup();
	}

	private void bindListView(View contentView) {
		listView = (CustomListView) contentView.findViewById(R.id.listView);
		// The adapter is stored as Adapter and cast to ListAdapter here, so any supplied adapter
		// must also be a ListAdapter.
		listView.setAdapter((ListAdapter) adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Each constructor reaches this point only after the adapter and listener are chosen, since
	 * bindListView uses both.
	 */
	private void initPopup() {
		contentView = inflater.inflate(R.layout.layout_trading_record_title,
				null);
		bindListView(contentView);
		popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow外部区域是否可触摸
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.setOnDismissListener(dismissListener);
	}

	public void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/**
	 * Requires an Activity context for the casts. 0.4 dims the window on type 2 shows, and 1
	 * restores it on dismiss.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Only an adapter implementing PositionCallback learns the index. For any other adapter the
	 * call does nothing.
	 */
	public void selectItem(int index) {
		if (adapter instanceof PositionCallback) {
			((PositionCallback) adapter).onPosition(index);
		}
	}

	/**
	 * Ignored while the popup is showing. Type 0 shows the popup as a drop-down under the anchor,
	 * type 1 at the bottom undimmed, and type 2 at the bottom with the window dimmed to 0.4. Other
	 * types show nothing.
	 */
	public void show(int type, View view) {
		if (!popup.isShowing()) {
			switch (type) {
			case 0:
				popup.setAnimationStyle(R.style.popWindow_anim_style);
				popup.showAsDropDown(view);// 在某个控件下面
				break;
			case 1:
				popup.setAnimationStyle(R.style.DialogAnimation);
				popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			case 2:
				setWindowAlpha(0.4f);
				popup.setAnimationStyle(R.style.DialogAnimation);
				popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
				break;
			}
			popup.update();
		}
	}

	public void setCallback(ListPopupCallback callback) {
		this.callback = callback;
	}

}
