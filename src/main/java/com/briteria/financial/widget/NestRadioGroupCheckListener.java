package com.briteria.financial.widget;

/**
 * Called when another RadioButton of a NestRadioGroup gets checked.
 */
public interface NestRadioGroupCheckListener {
    /**
     * checkedId is the id of the RadioButton that was just checked.
     */
    void onCheckedChanged(NestRadioGroup group, int checkedId);
}
