/*
 * Defines what a WheelView draws: a count of items, and for each index a view, built new or
 * refilled from a cached one.
 */
package com.ixlerex.SlotMachine;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the items of a WheelView: how many there are, and the view that shows each one.
 */
public abstract class AbstractWheelAdapter {

	public abstract int getItemsCount();

	/**
	 * Returns the view for the item at index, reusing cachedView when it is not null.
	 */
	public abstract View getItem(int index, View cachedView, ViewGroup parent);
}
