// Small stand-in replacement of the daimajia AndroidSwipeLayout library's SwipeLayout, written
// for this project: only the members the app calls, plus a simple open/close listener.
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A FrameLayout whose last child is the surface and whose other children are drawers that sit
 * under it at the left or right edge. Dragging the surface sideways (or calling open()) slides it
 * away to reveal the drawer of that edge. Without addDrag calls the first child is the drawer.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Only Left and Right exist in this stub; the library's DragEdge also has Top and Bottom, so
     * vertical drawers can't be set up here.
     */
    public enum DragEdge {
        Left,
        Right
    }

    /** Told when the layout becomes fully open or closed. */
    public interface SwipeListener {
        /**
         * The library's SwipeListener also declares onStartOpen, onStartClose, onUpdate and
         * onHandRelease, and it reports onOpen once the surface has settled open. Here only onOpen
         * and onClose exist, and they fire as soon as the open flag changes, before a smooth move
         * has ended.
         */
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private static final long ANIMATION_MS = 200;

    private final Map<DragEdge, View> drawers = new EnumMap<DragEdge, View>(DragEdge.class);
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private final int touchSlop;

    private DragEdge currentEdge = DragEdge.Right;
    private DragEdge activeEdge = DragEdge.Right;
    private boolean swipeEnabled = true;
    private boolean leftSwipeEnabled = true;
    private boolean rightSwipeEnabled = true;
    private boolean open;

    private ValueAnimator animator;
    private float downX;
    private float downY;
    private float dragStartX;
    private float dragStartTranslation;
    private boolean dragging;
    private boolean moved;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Makes the given view (or the direct child holding it) the drawer of that edge. */
    public void addDrag(DragEdge edge, View child) {
        View direct = child;
        while (direct != null && direct.getParent() != this) {
            ViewParent parent = direct.getParent();
            direct = parent instanceof View ? (View) parent : null;
        }
        if (direct == null || direct == getSurfaceView()) {
            return;
        }
        drawers.put(edge, direct);
        requestLayout();
    }

    /** The edge whose drawer open() reveals. */
    public void setDragEdge(DragEdge edge) {
        currentEdge = edge;
        if (!open) {
            activeEdge = edge;
        }
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Whether the left-edge drawer may be revealed by dragging. */
    public void setLeftSwipeEnabled(boolean enabled) {
        leftSwipeEnabled = enabled;
    }

    /** Whether the right-edge drawer may be revealed by dragging. */
    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        openEdge(currentEdge, smooth);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        boolean changed = open;
        open = false;
        moveTo(0f, smooth);
        if (changed) {
            for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
                l.onClose(this);
            }
        }
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void openEdge(DragEdge edge, boolean smooth) {
        if (getDrawer(edge) == null) {
            return;
        }
        boolean changed = !open || activeEdge != edge;
        activeEdge = edge;
        open = true;
        moveTo(targetFor(edge), smooth);
        if (changed) {
            for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
                l.onOpen(this);
            }
        }
    }

    private View getDrawer(DragEdge edge) {
        if (!drawers.isEmpty()) {
            return drawers.get(edge);
        }
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private float targetFor(DragEdge edge) {
        View drawer = getDrawer(edge);
        if (drawer == null) {
            return 0f;
        }
        int width = drawer.getWidth();
        return edge == DragEdge.Left ? width : -width;
    }

    /**
     * The surface is moved with setTranslationX, animated over 200 ms by a ValueAnimator when
     * smooth, while the library drags and lays out the surface with ViewDragHelper; in this stub
     * the surface's layout bounds such as getLeft() never change while it slides.
     */
    private void moveTo(float target, boolean smooth) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (!smooth || getWidth() == 0 || surface.getTranslationX() == target) {
            setOffset(target);
            return;
        }
        animator = ValueAnimator.ofFloat(surface.getTranslationX(), target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
            }
        });
        animator.start();
    }

    private void setOffset(float x) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        surface.setTranslationX(x);
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            boolean shown = x != 0f && child == getDrawer(activeEdge);
            child.setVisibility(shown ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (child == getDrawer(DragEdge.Left)) {
                child.layout(getPaddingLeft(), child.getTop(), getPaddingLeft() + w, child.getBottom());
            } else if (child == getDrawer(DragEdge.Right)) {
                int r = width - getPaddingRight();
                child.layout(r - w, child.getTop(), r, child.getBottom());
            }
        }
        if (!dragging && animator == null) {
            setOffset(open ? targetFor(activeEdge) : 0f);
        }
    }

    private boolean canDrag(DragEdge edge) {
        if (!swipeEnabled || getDrawer(edge) == null) {
            return false;
        }
        return edge == DragEdge.Left ? leftSwipeEnabled : rightSwipeEnabled;
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        moved = false;
    }

    /** Starts a drag once the finger moved mostly sideways past the touch slop. */
    private boolean tryStartDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
            moved = true;
        }
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        DragEdge edge = open ? activeEdge : (dx < 0 ? DragEdge.Right : DragEdge.Left);
        if (!canDrag(edge)) {
            return false;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        activeEdge = edge;
        dragging = true;
        dragStartX = ev.getX();
        View surface = getSurfaceView();
        dragStartTranslation = surface == null ? 0f : surface.getTranslationX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || tryStartDrag(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || tryStartDrag(ev)) {
                    float range = targetFor(activeEdge);
                    float x = dragStartTranslation + ev.getX() - dragStartX;
                    x = range > 0 ? Math.max(0f, Math.min(range, x)) : Math.max(range, Math.min(0f, x));
                    setOffset(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    finishDrag();
                } else if (!moved) {
                    if (open) {
                        close(true);
                    } else {
                        performParentItemClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag();
                }
                return true;
            default:
                return true;
        }
    }

    private void finishDrag() {
        dragging = false;
        View surface = getSurfaceView();
        float range = targetFor(activeEdge);
        if (surface != null && range != 0f && Math.abs(surface.getTranslationX()) > Math.abs(range) / 2) {
            openEdge(activeEdge, true);
        } else {
            close(true);
        }
    }

    /** A tap consumed here is passed on as an item click of the enclosing list, if any. */
    private void performParentItemClick() {
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(row);
            if (position != AdapterView.INVALID_POSITION) {
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
            }
        }
    }
}
