/*
 * Draws a 270-degree arc that turns 10 degrees every 30 ms; the redraw loop starts with
 * showProgressBar's invalidate and ends on the first frame that runs while the view is not
 * visible.
 */
package com.mobile.common.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的转圈提示：showProgressBar显示并转动，hideProgressBar隐藏。
 */
public class CircleProgressBarView extends View {
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();
	private int startAngle = 0;

	public CircleProgressBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.rgb(0x1e, 0x90, 0xff));
	}

	public void showProgressBar() {
		setVisibility(View.VISIBLE);
		invalidate();
	}

	public void hideProgressBar() {
		setVisibility(View.GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		float stroke = size / 10;
		paint.setStrokeWidth(stroke);
		// The stroke is inset so it stays inside the square: a 200x100 view gives size 100, stroke
		// 10, and an arc box from (60,10) to (140,90).
		float left = (getWidth() - size) / 2 + stroke;
		float top = (getHeight() - size) / 2 + stroke;
		rect.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
		canvas.drawArc(rect, startAngle, 270, false, paint);
		if (getVisibility() == View.VISIBLE) {
			// The modulo keeps startAngle between 0 and 350.
			startAngle = (startAngle + 10) % 360;
			postInvalidateDelayed(30);
		}
	}
}
