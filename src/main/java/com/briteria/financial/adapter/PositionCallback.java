/*
 * A callback with one method that receives an integer position.
 */
package com.briteria.financial.adapter;

public interface PositionCallback {
    public void onPosition(int position);
}
