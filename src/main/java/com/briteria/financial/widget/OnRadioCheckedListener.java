package com.briteria.financial.widget;

/**
 * Called when another RadioButton of a RelativeRadioGroup gets checked.
 */
public interface OnRadioCheckedListener {
    /**
     * Receives the group and the id of the RadioButton that is now checked.
     */
    void onCheckedChanged(RelativeRadioGroup group, int checkedId);
}
