/*
 * Builds a popup for choosing how many of one goods item to buy. The constructor inflates the
 * layout and wires the minus, plus, buy, close and four multiplier preset buttons to one
 * caller-supplied click listener. It styles the buy button from its text, color and background
 * arguments, then hands the count field to a TextInputCallback before attaching a
 * CountTextWatcher. show places the popup by type and dims the window only for type 2, while the
 * dismiss listener always restores full opacity.
 */
package com.briteria.financial.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briteria.financial.R;
import com.briteria.financial.net.response.GoodsResponse;

public class GoodsJoinPopup {
	private View contentView;
	private PopupWindow popup;
	private Context context;
	private LayoutInflater inflater;
	private ImageButton subtractButton;
	private ImageButton plusButton;
	private Button buyButton;
	private Button closeButton;
	private EditText countInput;
	private Button fivefoldButton;
	private Button tenfoldButton;
	private Button fifteenfoldButton;
	private Button twentyfoldButton;
	/**
	 * Package-visible along with amountText. The popup itself is handed to CountTextWatcher in
	 * initViews.
	 */
	GoodsResponse goods;
	TextView amountText;

	/**
	 * Initialized before the constructor body runs, so initViews can register it.
	 */
	private PopupWindow.OnDismissListener dismissListener = new GoodsPopupDismissListener(this);

	/**
	 * The Activity is kept as the context because setWindowAlpha casts it back to Activity.
	 */
	public GoodsJoinPopup(Activity context, String text, String color,
			int btnBackgroudResId, GoodsResponse goods,
			View.OnClickListener onClickListener, TextInputCallback callback) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.goods = goods;
		initViews(text, color, btnBackgroudResId, onClickListener, callback);
	}

	private void initViews(String text, String color, int btnBackgroudResId,
			View.OnClickListener onClickListener, TextInputCallback callback) {
		contentView = inflater.inflate(R.layout.layout_home_custom_join_evolve,
				null);
		popup = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popup.setOnDismissListener(dismissListener);

		subtractButton = (ImageButton) contentView
				.findViewById(R.id.btn_subtract);
		subtractButton.setOnClickListener(onClickListener);

		plusButton = (ImageButton) contentView.findViewById(R.id.btn_plus);
		plusButton.setOnClickListener(onClickListener);

		buyButton = (Button) contentView.findViewById(R.id.btn_buy);
		buyButton.setText(text);
		// color must be a string Color.parseColor accepts, such as "#FF6600". Anything else throws
		// IllegalArgumentException here, during construction.
		buyButton.setTextColor(Color.parseColor(color));
		buyButton.setBackgroundResource(btnBackgroudResId);
		buyButton.setOnClickListener(onClickListener);

		closeButton = (Button) contentView.findViewById(R.id.btn_close);
		closeButton.setOnClickListener(onClickListener);

		countInput = (EditText) contentView.findViewById(R.id.et_count);
		// The callback runs before the cursor is placed and before the text watcher is added, so
		// text it sets is not reported to CountTextWatcher.
		callback.onEditTextReady(countInput);

		// Moves the cursor to the end of whatever text the field now holds; for "10" the selection
		// becomes 2.
		countInput.setSelection(countInput.getText().length());

		amountText = (TextView) contentView.findViewById(R.id.tv_amount);
		fivefoldButton = (Button) contentView.findViewById(R.id.btn_quintuple);
		tenfoldButton = (Button) contentView.findViewById(R.id.btn_tenfold);
		fifteenfoldButton = (Button) contentView
				.findViewById(R.id.btn_fifteenfold);
		twentyfoldButton = (Button) contentView
				.findViewById(R.id.btn_twentyfold);
		// The four presets share the click listener with the other buttons, so the caller tells
		// them apart by view id.
		fivefoldButton.setOnClickListener(onClickListener);
		tenfoldButton.setOnClickListener(onClickListener);
		fifteenfoldButton.setOnClickListener(onClickListener);
		twentyfoldButton.setOnClickListener(onClickListener);

		countInput.addTextChangedListener(new CountTextWatcher(this));
	}

	/**
	 * Does nothing unless the popup is showing, so repeated calls fire the dismiss listener at
	 * most once per show.
	 */
	public void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	/**
	 * Sets the host window's alpha together with the dim-behind flag. Type 2 shows pass 0.4, and
	 * the dismiss listener passes 1.
	 */
	public void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = alpha;
		((Activity) context).getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		((Activity) context).getWindow().setAttributes(lp);
	}

	/**
	 * Ignored while the popup is showing. Type 0 drops the popup below the anchor with the
	 * popWindow animation, type 1 pins it to the bottom undimmed, and type 2 also dims the window
	 * to 0.4. Any other type shows nothing, though update still runs.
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
