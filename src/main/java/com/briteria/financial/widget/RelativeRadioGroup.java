/*
 * Gives RadioButtons placed in a RelativeLayout the single choice of a radio group. checkedId
 * holds the checked button's id, and setCheckedId records it and reports it to the
 * OnRadioCheckedListener. addView picks up buttons that arrive checked, including buttons nested
 * inside added layouts, and unchecks the previous one first. onFinishInflate re-applies the result
 * once inflation ends. suppressCallback is true only while this class changes checks itself.
 */
package com.briteria.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

public class RelativeRadioGroup extends RelativeLayout {

    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initListeners();
    }

    /**
     * -1 means no button is checked; any other value is a child view id.
     */
    int checkedId = -1;
    boolean suppressCallback = false;
    CompoundButton.OnCheckedChangeListener changeListener;

    public RelativeRadioGroup(Context context) {
        super( context );
        initListeners();
    }

    /**
     * Does nothing when the id is not found or names a view that is not a RadioButton, so a stale
     * checkedId cannot throw.
     */
    final void setChildChecked(int id, boolean value) {
        View view = findViewById(id);
        if (view == null || (! (view instanceof RadioButton))) {
            return;
        }
        ((RadioButton) view).setChecked( value );
    }
    private HierarchyChangeHandler hierarchyListener;

    /**
     * Both constructors call this. The hierarchy handler is installed through super because this
     * class's own setOnHierarchyChangeListener only stores a delegate on it.
     */
    private void initListeners() {
        this.changeListener = new CheckedChangeHandler(this);

        this.hierarchyListener = new HierarchyChangeHandler(this);

        super.setOnHierarchyChangeListener( this.hierarchyListener );
    }

    /**
     * Reports to the listener even when the id is unchanged, as onFinishInflate does when it
     * passes the current id.
     */
    final void setCheckedId(int id) {
        this.checkedId = id;
        if (this.checkedListener != null) {
            this.checkedListener.onCheckedChanged( this, this.checkedId );
        }
    }

    /**
     * Returns the last checked RadioButton in child order, searching nested groups, or null.
     */
    public RadioButton findCheckedButton(ViewGroup view) {
        RadioButton fchild = null;
        int ccount = view.getChildCount();
        // Later matches overwrite fchild, so the result is the last checked button in depth-first
        // child order; for children [checked A, layout holding checked B] it returns B.
        for (int i = 0; i < ccount; ++i) {
            if (view.getChildAt(i) instanceof RadioButton && ((RadioButton) view.getChildAt(i)).isChecked()) {
                fchild = (RadioButton) view.getChildAt(i);
            } else if(view.getChildAt(i) instanceof  ViewGroup) {
                RadioButton nested = findCheckedButton((ViewGroup) view.getChildAt(i));
                if (nested != null) {
                    fchild = nested;
                }
            }
        }

        return fchild;
    }

    protected RelativeLayout.LayoutParams newLayoutParams() {
        return new RadioLayoutParams(RadioLayoutParams.WRAP_CONTENT, RadioLayoutParams.WRAP_CONTENT);
    }

    //overridden to allow include tag support
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // All of this runs before super.addView, so the listener is told of the new id before the
        // child is attached.
        if (child instanceof RadioButton) {
            //if we get just radio button
            RadioButton button = (RadioButton) child;
            // A button that arrives checked wins: the previously checked child is unchecked, and
            // then the new id is recorded.
            if (button.isChecked()) {
                suppressCallback = true;
                if (checkedId != -1) {
                    setChildChecked( checkedId, false );
                }
                suppressCallback = false;
                setCheckedId(button.getId());
            }
        } else if (child instanceof ViewGroup) {
            //this is included view or other layout, so we need to find checked radio button inside it
            RadioButton included = findCheckedButton((ViewGroup)child);
            // The last checked button inside the subtree wins.
            if (included != null && included.isChecked()) {
                suppressCallback = true;
                if (checkedId != -1) {
                    setChildChecked( checkedId, false );
                }
                suppressCallback = false;
                setCheckedId(included.getId());
            }
        }
        super.addView( child, index, params );
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Any other params type fails this check, and ViewGroup then converts the params through
        // generateLayoutParams before it attaches the child.
        return layoutParams instanceof RadioLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newLayoutParams();
    }

    @Override
    public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams( getContext(), attrs );
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // addView may already have set checkedId during inflation. Checking that child again and
        // reporting it once more makes the button state and the listener agree after all children
        // exist.
        if (checkedId != -1) {
            suppressCallback = true;
            setChildChecked(checkedId, true);
            suppressCallback = false;
            setCheckedId(checkedId);
        }
    }

    private OnRadioCheckedListener checkedListener;

    public void setOnCheckedChangeListener(OnRadioCheckedListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Stores the caller's listener on the installed handler instead of replacing the handler,
        // so initListeners' handler keeps receiving hierarchy events.
        this.hierarchyListener.changeListener = listener;
    }
}
