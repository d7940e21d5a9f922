/*
 * Draws a wheel of adapter items and animates it. scroll runs a ValueAnimator and splits each
 * animated value in two: the whole items go to setCurrentItem, and the fraction of an item goes to
 * offset. onDraw then paints four cells shifted up by that offset. setCurrentItem is the one place
 * that wraps or clamps the index and tells the changing listeners. An adapter must be set before
 * setCurrentItem or scroll is called; only onDraw checks for a missing one.
 */
package com.ixlerex.SlotMachine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot wheel. It shows three cells of its adapter, each a third of its height: the item
 * before the current one on top, the current one in the middle and the one after below.
 * scroll moves it by whole items.
 */
public class WheelView extends View {

	private AbstractWheelAdapter adapter;
	/**
	 * Starts at 0. On a cyclic wheel it is kept in 0 to count - 1 by floorMod, and on a plain
	 * wheel by clamping.
	 */
	private int currentItem;
	/**
	 * False by default, so a new wheel clamps at both ends and leaves the cells past its first and
	 * last items empty.
	 */
	private boolean cyclic;

	// How far, in items, a running scroll has moved past the current item (0 to 1).
	private float offset;

	// One reusable view per drawn cell: the three shown and the one coming in during a scroll.
	private final View[] cells = new View[4];

	/**
	 * Listeners are called in the order they were added. Nothing here removes them.
	 */
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(AbstractWheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Sets the current item, wrapped into 0 to count - 1 on a cyclic wheel and held to that
	 * range otherwise, and tells the changing listeners when it changed.
	 */
	public void setCurrentItem(int index) {
		// The count is read again on every call, so an adapter whose item count changes is
		// followed at once.
		int count = adapter.getItemsCount();
		// floorMod wraps negatives upward, so with 9 items, -1 gives 8 and 10 gives 1. A plain
		// wheel clamps instead, so -1 gives 0.
		index = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
		// Listeners hear only real changes: setting the same item again, or a wrap back onto it,
		// notifies no one.
		if (index != currentItem) {
			int oldValue = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, oldValue, index);
			}
		}
		// Redraws even when the item is unchanged, because scroll changes offset on its own
		// between item changes.
		invalidate();
	}

	/**
	 * Animates the wheel by itemsToScroll items over time ms. It ends on the item it started
	 * from plus itemsToScroll; the scrolling listeners hear the start and the end once each.
	 */
	public void scroll(final int itemsToScroll, int time) {
		// Every frame sets an absolute item, startItem plus the whole items moved, rather than
		// stepping from the last frame. A frame that skips several items therefore still lands
		// right, and gives one onChanged call with the jump.
		final int startItem = currentItem;
		ValueAnimator animator = ValueAnimator.ofFloat(0, itemsToScroll);
		animator.setDuration(time);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				// The value runs from 0 to itemsToScroll, quickly at first and then slowing under
				// the DecelerateInterpolator; it is negative when scrolling back.
				float moved = (Float) animation.getAnimatedValue();
				// floor, not a cast, keeps offset in 0 to under 1 for negative values too. For
				// example, -2.3 gives -3 whole items and an offset of 0.7.
				int wholeItems = (int) Math.floor(moved);
				offset = moved - wholeItems;
				setCurrentItem(startItem + wholeItems);
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Clears the fraction and sets the exact target, so the wheel rests square on
				// startItem + itemsToScroll whatever the last frame showed.
				offset = 0;
				setCurrentItem(startItem + itemsToScroll);
				for (OnWheelScrollListener listener : scrollingListeners) {
					listener.onScrollingFinished(WheelView.this);
				}
			}
		});
		// Started listeners are told before the animator starts, so they run before the first
		// frame.
		for (OnWheelScrollListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
		animator.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		// Integer division, so each cell is a whole number of pixels: a height of 301 gives cells
		// of 100.
		int cellHeight = getHeight() / 3;
		for (int cell = 0; cell < cells.length; cell++) {
			// Cell 0 shows the item before the current one, 1 the current, 2 the next, and 3 the
			// one after that. Cell 3 sits below the third slot until offset pulls it up.
			int index = currentItem + cell - 1;
			if (cyclic) {
				index = Math.floorMod(index, count);
			} else if (index < 0 || index >= count) {
				continue;
			}
			// The view cached for this cell position is handed back for reuse, with no parent.
			View view = adapter.getItem(index, cells[cell], null);
			cells[cell] = view;
			// The view is measured and laid out at exactly one cell before drawing, because it
			// belongs to no layout pass.
			view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
			view.layout(0, 0, getWidth(), cellHeight);
			// save and restore keep each cell's translate from adding up across the loop.
			canvas.save();
			canvas.translate(0, (cell - offset) * cellHeight);
			view.draw(canvas);
			canvas.restore();
		}
	}
}
