/*
 * Builds a sharing popup whose close button and three share-target buttons all report to one
 * caller-supplied click listener, which tells them apart by view id. The constructor does all
 * setup. show places the popup by type and dims the window only for type 2, and the dismiss
 * listener restores full opacity.
 */
package com.briteria.financial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.briteria.financial.R;

public class SharePopup {
	private View contentView;
	private PopupWindow popup;
	private Context context;
	private Button closeButton;
	private Button qqButton;
	private Button squareButton;
	private Button wxButton;

	/**
	 * Initialized before the constructor body runs, so initViews can register it.
	 */
	private PopupWindow.OnDismissListener dismissListener = new SharePopupDismissListener(
			this);

	public SharePopup(Context context, View.OnClickListener onClickListener) {
		this.context = context;
		initViews(context, onClickListener);
	}

	private void initViews(Context context, View.OnClickListener onClickListener) {
		contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_custom_share, null, false);
		popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.setOnDismissListener(dismissListener);
		closeButton = (Button) contentView.findViewById(R.id.btn_share_close);
		closeButton.setOnClickListener(onClickListener);
		qqButton = (Button) contentView.findViewById(R.id.btn_share_qq);
		qqButton.setOnClickListener(onClickListener);
		squareButton = (Button) contentView.findViewById(R.id.btn_share_square);
		squareButton.setOnClickListener(onClickListener);
		wxButton = (Button) contentView.findViewById(R.id.btn_share_wx);
		wxButton.setOnClickListener(onClickListener);
	}

	/**
	 * Does nothing unless the popup is showing, so the dismiss listener fires at most once per
	 * show.
	 */
	public void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/**
	 * A context that is not an Activity makes the cast throw ClassCastException. Alpha 0.4 dims
	 * the window and 1 restores it.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Ignored while the popup is showing. Type 0 shows the popup below the anchor, type 1 at the
	 * bottom undimmed, and type 2 at the bottom with the window dimmed to 0.4. Other types show
	 * nothing.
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
}
