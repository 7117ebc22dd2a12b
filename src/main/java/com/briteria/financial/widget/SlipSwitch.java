/*
 * Draws a bitmap toggle switch whose thumb follows the finger and snaps on or off when released.
 * setImages must be called first, because drawing and touch handling read its three bitmaps.
 * onTouch records the finger position in touchX, decides the checked state on release or cancel,
 * and notifies the listener. onDraw then picks the on or off background and clamps the thumb into
 * the track. setCheck changes the state without notifying the listener and uses checkPending to
 * force one frame in the on position.
 */
package com.briteria.financial.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SlipSwitch extends View implements View.OnTouchListener {
	private boolean checked = false;
	/**
	 * Set by setCheck(true) so that the next onDraw paints the on background and right thumb
	 * position. onDraw clears it afterwards.
	 */
	private boolean checkPending;
	private boolean touching = false;
	/**
	 * Finger x while touching. After a release it holds the snapped thumb center, which onDraw's
	 * first test compares with half the on bitmap's width.
	 */
	private float touchX;
	private float downX;// 按下点的x坐标
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	private Bitmap thumbBitmap;
	private Rect offRect;
	private Rect onRect;
	/**
	 * Becomes true once any listener is set. The touch code checks this flag, not the listener
	 * itself.
	 */
	private boolean hasListener = false;
	private SwitchListener listener;

	public SlipSwitch(Context context) {
		super(context);
		init();
	}

	public SlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlipSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnTouchListener(this);
	}

	/**
	 * Decodes the three images and derives the thumb's two end rectangles. Example: an off image
	 * 120 wide and a thumb 50 wide give offRect left 0 and onRect left 70.
	 */
	public void setImages(int onResId, int offResId, int thumbResId) {
		onBitmap = BitmapFactory.decodeResource(getResources(), onResId);
		offBitmap = BitmapFactory.decodeResource(getResources(), offResId);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbResId);
		offRect = new Rect(0, 0, thumbBitmap.getWidth(),
				thumbBitmap.getHeight());
		onRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0,
				offBitmap.getWidth(), thumbBitmap.getHeight());
	}

	public boolean isChecked() {
		return checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;// 滑块的x坐标
		float y = 0;
		// Left half: the off background is drawn and the thumb is centered on touchX. touchX
		// starts at 0, so before any touch this branch runs and the later checked test places the
		// thumb.
		if (touchX < onBitmap.getWidth() / 2) {
			x = touchX - thumbBitmap.getWidth() / 2;
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else if (checked || touching) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			canvas.drawBitmap(onBitmap, matrix, paint);

		} else {
			// Right half, unchecked and untouched: it draws the off background and the thumb at
			// offRect's left, clamped, and returns before the later steps.
			x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			canvas.drawBitmap(offBitmap, matrix, paint);// 画关闭时的背景
			if (offRect.left < 0) {
				x = 0;
			} else if (offRect.left > onBitmap.getWidth()
					- thumbBitmap.getWidth()) {
				x = onBitmap.getWidth() - thumbBitmap.getWidth();
			} else {
				x = offRect.left;
			}

			canvas.drawBitmap(thumbBitmap, x, y, paint);// 画滑块
			return;
		}
		// While touching, the thumb center follows the finger. With a 50-wide thumb, touchX 100
		// gives x 75 before clamping.
		if (touching) {
			if (touchX >= onBitmap.getWidth()) // 当手指滑到最右时
			{
				x = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else if (touchX < 0) { // 当手指滑到最左时
				x = 0;
			} else {

				x = touchX - thumbBitmap.getWidth() / 2;
			}

		} else {
			// At rest the thumb sits at onRect or offRect. Only the checked case repaints the on
			// background.
			if (checked) {
				x = onRect.left;
				canvas.drawBitmap(onBitmap, matrix, paint);// 画出打开时的背景
			} else {
				x = offRect.left;
			}
		}
		// One-shot: after setCheck(true) this frame forces the on background and the right thumb
		// position, then clears the flag.
		if (checkPending) {
			canvas.drawBitmap(onBitmap, matrix, paint);// 画出打开时的背景
			x = onRect.left;
			checkPending = !checkPending;
		}
		// Example: an on width of 120 and a thumb of 50 allow x from 0 to 70, so x 95 becomes 70
		// and -10 becomes 0.
		if (x < 0) {
			x = 0;
		} else if (x > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			x = onBitmap.getWidth() - thumbBitmap.getWidth();
		}

		canvas.drawBitmap(thumbBitmap, x, y, paint);// 画滑块

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down beyond the on bitmap's width or height returns false, so the gesture is not
			// consumed and its later events do not reach this listener.
			if (event.getX() > onBitmap.getWidth()
					|| event.getY() > onBitmap.getHeight()) {
				return false;
			}
			touching = true;
			downX = event.getX();
			touchX = downX;

			break;
		case MotionEvent.ACTION_UP:
			touching = false;
			// A moved finger decides by where it lifted: at or past half the on width turns the
			// switch on, otherwise off. The listener hears only a real change.
			if (downX != touchX) {
				boolean preChecked = checked;
				if (event.getX() >= onBitmap.getWidth() / 2) {

					touchX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
					checked = true;
				} else {
					touchX = touchX - thumbBitmap.getWidth() / 2;
					checked = false;
				}
				if (hasListener && preChecked != checked) {

					listener.onSwitched(checked);
				}
			} else {
				// A tap without movement flips the state and always notifies the listener.
				checked = !checked;
				if (hasListener) {

					listener.onSwitched(checked);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			touchX = event.getX();

			break;
		// Cancel decides from the last recorded touchX rather than an event position, using the
		// same half-width rule and notifying only on change.
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			boolean pc = checked;
			if (touchX >= onBitmap.getWidth() / 2) {
				touchX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
				checked = true;
			} else {
				touchX = touchX - thumbBitmap.getWidth() / 2;
				checked = false;
			}
			if (hasListener && pc != checked) {
				listener.onSwitched(checked);
			}
			break;
		default:
			break;
		}
		// Every event that gets this far triggers a redraw and is consumed.
		invalidate();
		return true;
	}

	/**
	 * Updates the state without notifying the listener. When isCheck is true, checkPending makes
	 * the next draw show the on position.
	 */
	public void setCheck(boolean isCheck) {
		checkPending = isCheck;
		checked = isCheck;
		invalidate();
	}

	public void setOnSwitchListener(SwitchListener listener) {
		hasListener = true;
		this.listener = listener;
	}
}
