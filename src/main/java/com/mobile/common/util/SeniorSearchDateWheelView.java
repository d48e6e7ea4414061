/*
 * Draws the current adapter item in black at the centre, with the items before and after it in
 * gray above and below. The view asks for three rows of 30 dp but draws by splitting its actual
 * height into thirds. Every selection change, from touch or code, goes through setCurrentItem.
 * That method ignores indices that are out of range or unchanged, then calls each listener with
 * the old and new index.
 */
package com.mobile.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 日期滚轮：显示当前项及上下各一项。上下拖动按项滚动，点按上半部分选上一项、下半部分选下一项。
 */
public class SeniorSearchDateWheelView extends View {

	private static final int VISIBLE_ITEMS = 3;

	public interface OnWheelChangedListener {
		void onChanged(SeniorSearchDateWheelView wheel, int oldValue, int newValue);
	}

	/**
	 * This is an inner class, so it must be created from a wheel instance, as in wheel.new
	 * ArrayWheelAdapter<String>(context, items); the context is not kept.
	 */
	public class ArrayWheelAdapter<T> {
		private T[] items;

		public ArrayWheelAdapter(Context context, T[] items) {
			this.items = items;
		}

		public int getItemsCount() {
			return items.length;
		}

		public String getItemText(int index) {
			return String.valueOf(items[index]);
		}
	}

	private ArrayWheelAdapter<String> adapter;
	private int currentItem;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int itemHeight;
	private float downY;
	private float lastY;
	private boolean moved;

	public SeniorSearchDateWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemHeight = DensityUtil.dip2px(context, 30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(DensityUtil.dip2px(context, 18));
	}

	/**
	 * 更换数据后保留当前项，超出新数据范围时取最后一项。
	 */
	public void setViewAdapter(ArrayWheelAdapter<String> adapter) {
		this.adapter = adapter;
		// For an empty adapter the target is -1, which setCurrentItem rejects, so currentItem
		// keeps its old value.
		if (currentItem >= adapter.getItemsCount()) {
			setCurrentItem(adapter.getItemsCount() - 1);
		}
		invalidate();
	}

	public void setCurrentItem(int index) {
		// Returning early on an equal index means listeners fire only on real changes.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int step = getHeight() / VISIBLE_ITEMS;
		for (int i = -1; i <= 1; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Centres the text in row i+1 by taking the row's middle and subtracting half of
			// ascent plus descent; a height of 270 gives step 90, so the middle row is centred at
			// y 135.
			float baseline = step * (i + 1) + step / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(adapter.getItemText(index), getWidth() / 2, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Keeps scrolling parents from taking over the gesture once the finger is down on the
			// wheel.
			getParent().requestDisallowInterceptTouchEvent(true);
			downY = lastY = event.getY();
			moved = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// 每拖过一项高度滚动一项，向下拖显示前面的项
			int items = (int) ((event.getY() - lastY) / itemHeight);
			if (items != 0) {
				moved = true;
				lastY += items * itemHeight;
				setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem - items)));
			}
			break;
		case MotionEvent.ACTION_UP:
			// Only a tap that did not drag and moved less than half a row counts; the side it
			// lands on picks the neighbour, and setCurrentItem ignores the step at either end.
			if (!moved && Math.abs(event.getY() - downY) < itemHeight / 2) {
				setCurrentItem(currentItem + (event.getY() < getHeight() / 2 ? -1 : 1));
			}
			break;
		default:
			break;
		}
		// Returning true claims every event, so ACTION_MOVE and ACTION_UP keep arriving after
		// ACTION_DOWN.
		return true;
	}
}
