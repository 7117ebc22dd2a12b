package com.briteria.financial.widget.wheel;

/**
 * Called after a WheelView's current item changed.
 */
public interface WheelChangeListener {
    /**
     * oldValue and newValue are item indices and always differ.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
