/*
 * Circular progress view that animates itself. Each onDraw moves progress forward one degree,
 * draws the swept arc over a faint full ring with the percent in the middle, and schedules the
 * next frame 277 ms later. After 360 it shows 100% and posts a message to the handler given by
 * setHandeler. setStop freezes the count, and restart starts again from zero.
 */
package com.mobile.common.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

public class ProgressBarView extends View {
	/**
	 * Counts degrees from 0 and stops at 361. It only grows inside onDraw, so any redraw, not just
	 * the timed ones, moves it forward.
	 */
	public int progress = 0;// 用来记录当前的进度
	private Handler handler;

	private int STROKE_WIDTH = 8;
	private int FONT_SIZE = 30;
	private boolean isStop = false;

	public ProgressBarView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ProgressBarView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int height = canvas.getHeight();
		int width = canvas.getWidth();

		Paint paint = new Paint();

		// Once progress is 361 the arcs are no longer drawn and the count stops growing; only the
		// text is drawn.
		if (progress < 361)
		{
			paint.setARGB(0xE1, 0x55, 0xD2, 0x3F);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(STROKE_WIDTH);
			paint.setAntiAlias(true);
			progress++;
			RectF oval = new RectF(STROKE_WIDTH, STROKE_WIDTH, width - STROKE_WIDTH, height - STROKE_WIDTH);
			// The arc starts at the top (-90°) and sweeps progress degrees.
			canvas.drawArc(oval, -90, progress, false, paint);
			if (progress >= 270)
			{
				// Extra arc from 180° once progress ≥ 270. For example, progress = 300 draws 31°.
				canvas.drawArc(oval, 180, progress - 269, false, paint);
			}

			// The faint ring, alpha 100, uses the same bounds and is drawn after the colored arc.
			paint.setARGB(100, 85, 210, 63);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(STROKE_WIDTH);
			paint.setAntiAlias(true);
			canvas.drawArc(new RectF(STROKE_WIDTH, STROKE_WIDTH, width - STROKE_WIDTH, height - STROKE_WIDTH), 0, 360, false, paint);
		}

		paint.reset();
		paint.setTextSize(FONT_SIZE);

		if (progress <= 360)
		{
			// For example, progress = 180 gives "50%".
			String s = Math.round(progress / 360.0 * 100) + "%";
			// Text width is estimated as half the font size per character, so "50%" gives x =
			// (width - 45) / 2; y = (15 + height) / 2.
			canvas.drawText(s, (width - s.length() * FONT_SIZE / 2) / 2, (FONT_SIZE / 2 + height) / 2, paint);

			// The next frame is drawn 277 ms later, off this draw: 361 frames take about 100 s to
			// reach 100%.
			if (!isStop)
				postInvalidateDelayed(277);
			else
				progress--;
		} else
		{
			String s = "100%";
			// Reached from the draw that takes progress from 360 to 361, and again on every later
			// redraw. The handler must be set before then, or this call fails.
			handler.sendMessage(new Message());
			canvas.drawText(s, (width - s.length() * FONT_SIZE / 2) / 2, (FONT_SIZE / 2 + height) / 2, paint);
		}

	}

	public void restart()
	{
		// postInvalidate can be called from any thread and starts the timed redraw chain again.
		progress = 0;
		isStop = false;
		postInvalidate();
	}

	public void setStop(boolean isStop)
	{
		// Takes effect at the next draw, which undoes its own increment and schedules no further
		// frame.
		this.isStop = isStop;
	}

	public void setHandeler(Handler handler)
	{
		this.handler = handler;
	}
}
