/*
 * Callback that WheelView.setCurrentItem calls with the old and new index.
 */
package com.ixlerex.SlotMachine;

/**
 * Hears each change of a WheelView's current item.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
