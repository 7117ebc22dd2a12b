/*
 * Receives a changed pair of values named year and month.
 */
package com.briteria.financial.widget;

public interface PairListener {
	public void onValuesChanged(int year, int month);
}
