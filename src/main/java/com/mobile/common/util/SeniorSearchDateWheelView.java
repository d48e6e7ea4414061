package com.mobile.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 日期滚轮。
 * TODO(issue 7): this view.
 */
public class SeniorSearchDateWheelView extends View {

	public interface OnWheelChangedListener {
		void onChanged(SeniorSearchDateWheelView wheel, int oldValue, int newValue);
	}

	public class ArrayWheelAdapter<T> {
		public ArrayWheelAdapter(Context context, T[] items) {
		}
	}

	public SeniorSearchDateWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(ArrayWheelAdapter<String> adapter) {
	}

	public void setCurrentItem(int index) {
	}

	public int getCurrentItem() {
		return 0;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
	}
}
