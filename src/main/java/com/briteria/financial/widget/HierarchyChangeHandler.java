package com.briteria.financial.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Hooks the RadioButtons of each child added to a RelativeRadioGroup (at any depth) to the group's
 * checked-change handler, then passes the event on to the listener set by the group's user.
 */
class HierarchyChangeHandler implements ViewGroup.OnHierarchyChangeListener {
    final RelativeRadioGroup group;
    /**
     * The group's user sets this listener. It receives each event after the group has handled it.
     */
    public ViewGroup.OnHierarchyChangeListener changeListener;

    HierarchyChangeHandler(RelativeRadioGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only direct children of the group are hooked here. RadioButtons nested inside them are
        // reached by watch's recursion.
        if (parent == group) {
            watch(child, group.changeListener);
        }
        if (changeListener != null) {
            changeListener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (parent == group) {
            // A removed child's buttons lose their listener, so they stop changing the group.
            watch(child, null);
        }
        if (changeListener != null) {
            changeListener.onChildViewRemoved(parent, child);
        }
    }

    private void watch(View view, CompoundButton.OnCheckedChangeListener listener) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                // Buttons without an id get one, since the group tracks the checked button by its
                // id.
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(listener);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                watch(((ViewGroup) view).getChildAt(i), listener);
            }
        }
    }
}
