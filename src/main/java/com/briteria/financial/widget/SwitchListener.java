/*
 * Receives the switch's new on or off state after a touch sets or toggles it.
 */
package com.briteria.financial.widget;

public interface SwitchListener {
	void onSwitched(boolean isOn);
}
