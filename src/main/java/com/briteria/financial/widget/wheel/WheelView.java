/*
 * Renders a picker as a vertical LinearLayout of visibleItems TextViews, each rowHeight tall, that
 * refresh refills from the adapter around currentItem. Touches go to a GestureDetector: a drag
 * turns each full row of distance into one step, and a tap picks the row under the finger. Every
 * change goes through setCurrentItem, which clamps, refreshes and notifies the listeners in the
 * order they were added.
 */
package com.briteria.financial.widget.wheel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briteria.financial.widget.wheel.adapter.ArrayItemWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker showing a fixed number of rows with the current item in the middle one.
 * Dragging moves the current item by one per row dragged, tapping a row makes its item current;
 * every change is reported to the change listeners.
 */
public class WheelView extends LinearLayout {

    private ArrayItemWheelAdapter<?> adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Drag distance in pixels not yet turned into whole rows; onDown clears it at the start of
     * each touch.
     */
    private float dragged;
    private final int rowHeight;
    private final List<WheelChangeListener> listeners = new ArrayList<WheelChangeListener>();
    private final GestureDetector detector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 40dp per row in pixels, fixed at construction and used both for row heights and for
        // gesture math.
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                dragged = 0;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which steps to later items.
                // Example: with 120px rows and dragged at 250, rows is 2 and 10px carries over;
                // the int cast truncates toward zero, so -250 likewise keeps -10.
                dragged += distanceY;
                int rows = (int) (dragged / rowHeight);
                dragged -= rows * rowHeight;
                setCurrentItem(currentItem + rows);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tapped row minus the middle row gives the step. Example: 5 rows of 120px, a
                // tap at y 450 is row 3, so 3 - 2 moves one item forward.
                setCurrentItem(currentItem + (int) (e.getY() / rowHeight) - visibleItems / 2);
                return true;
            }
        });
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setViewAdapter(ArrayItemWheelAdapter<?> adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        refresh();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamps the index to the items; a different item is shown and reported to the listeners.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes clamp to the first or last item, so a long drag stops at the ends
        // instead of wrapping.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            refresh();
            for (WheelChangeListener listener : listeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangeListener(WheelChangeListener listener) {
        listeners.add(listener);
    }

    /**
     * Keeps one TextView per visible row and fills them with the items around the current one.
     */
    private void refresh() {
        while (getChildCount() < visibleItems) {
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setSingleLine();
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        }
        while (getChildCount() > visibleItems) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < visibleItems; i++) {
            // The middle row, visibleItems / 2, shows currentItem, and rows before the first item
            // or after the last are blank. With 4 rows, row 2 is the middle.
            int index = currentItem - visibleItems / 2 + i;
            boolean shown = adapter != null && index >= 0 && index < adapter.getItemsCount();
            TextView row = (TextView) getChildAt(i);
            row.setText(shown ? adapter.getItemText(index) : "");
            row.setTextColor(i == visibleItems / 2 ? Color.BLACK : Color.GRAY);
        }
    }
}
