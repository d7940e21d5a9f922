/*
 * Callback pair that WheelView.scroll calls before its animation starts and after it ends.
 */
package com.ixlerex.SlotMachine;

/**
 * Hears a WheelView's scroll start and end, once each per scroll.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
