/*
 * Gives single selection to RadioButtons nested anywhere below a LinearLayout. Each added view is
 * walked for RadioButtons, which all get one shared listener. That listener unchecks the previous
 * button found by id, stores the new id and tells the user's listener. checkedId is the only
 * selection state, and protectFromCheckedChange keeps the group's own unchecking from re-entering
 * the listener.
 */
package com.briteria.financial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that acts as a RadioGroup for the RadioButtons inside it at any depth: checking
 * one unchecks the one checked before.
 */
public class NestRadioGroup extends LinearLayout {

    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private NestRadioGroupCheckListener listener;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecks are ignored, and so is rechecking the current button, so the user's
            // listener only hears moves to a different id.
            if (protectFromCheckedChange || !isChecked || button.getId() == checkedId) {
                return;
            }
            // The previous button is looked up by id within this layout; if it is no longer found,
            // nothing is unchecked.
            View previous = checkedId == View.NO_ID ? null : findViewById(checkedId);
            if (previous instanceof RadioButton) {
                protectFromCheckedChange = true;
                ((RadioButton) previous).setChecked(false);
                protectFromCheckedChange = false;
            }
            checkedId = button.getId();
            if (listener != null) {
                listener.onCheckedChanged(NestRadioGroup.this, checkedId);
            }
        }
    };

    public NestRadioGroup(Context context) {
        super(context);
    }

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The other LinearLayout addView overloads, which inflation also uses, end in this one, so
        // every subtree added directly to the group is bound.
        bind(child);
    }

    /**
     * Watches every RadioButton in the added subtree; one that is already checked becomes the
     * checked one.
     */
    private void bind(View view) {
        if (view instanceof RadioButton) {
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
            // Calling the listener directly makes a button that is already checked when added the
            // group's selection; an unchecked one is dropped by the listener's first test.
            childListener.onCheckedChanged((RadioButton) view, ((RadioButton) view).isChecked());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                bind(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(NestRadioGroupCheckListener listener) {
        this.listener = listener;
    }
}
