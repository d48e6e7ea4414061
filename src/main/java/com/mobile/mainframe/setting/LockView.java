/*
 * Lays out nine node views in a square grid and turns a finger drag across them into a string of
 * their numbers. onMeasure and onLayout size and place the nodes, onTouchEvent adds nodes to
 * selectedNodes as the finger enters them, and onDraw joins their centres plus a trailing line to
 * the finger until it lifts. selectedNodes, isFinish and isError are the shared state: setError
 * and resetView change them from outside, and a new touch always resets first.
 */
package com.mobile.mainframe.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.mobile.EasyLive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码：手指依次划过的节点编号（1-9，按行从左到右）组成密码，抬起时交给CallBack.onFinish。
 * 节点图片、连线、间距等由lock9_*属性指定；setError显示错误状态，resetView清除图案。
 */
public class LockView extends ViewGroup {

	public interface CallBack {
		void onFinish(String password);
	}

	private int nodeSrc;
	private int nodeOnSrc;
	private int nodeErrorSrc;
	private int nodeOnAnim;
	private float nodeSize;
	private float nodeAreaExpand;
	private float padding;
	private float spacing;
	private int lineColor;
	private int lineErrorColor;
	private boolean autoLink;
	private boolean enableVibrate;
	private int vibrateTime;
	private Paint paint;
	/*已划过的节点，按划过的顺序*/
	private List<View> selectedNodes = new ArrayList<View>();
	/*手指当前位置；抬起后不再画跟随手指的线*/
	private float fingerX;
	private float fingerY;
	private boolean isFinish = false;
	private boolean isError = false;
	private CallBack callBack;

	public LockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockView);
		nodeSrc = a.getResourceId(R.styleable.LockView_lock9_nodeSrc, 0);
		nodeOnSrc = a.getResourceId(R.styleable.LockView_lock9_nodeOnSrc, 0);
		nodeErrorSrc = a.getResourceId(R.styleable.LockView_lock9_nodeErrorSrc, 0);
		nodeOnAnim = a.getResourceId(R.styleable.LockView_lock9_nodeOnAnim, 0);
		nodeSize = a.getDimension(R.styleable.LockView_lock9_nodeSize, 0);
		nodeAreaExpand = a.getDimension(R.styleable.LockView_lock9_nodeAreaExpand, 0);
		padding = a.getDimension(R.styleable.LockView_lock9_padding, 0);
		spacing = a.getDimension(R.styleable.LockView_lock9_spacing, 0);
		lineColor = a.getColor(R.styleable.LockView_lock9_lineColor, 0);
		lineErrorColor = a.getColor(R.styleable.LockView_lock9_lineErrorColor, 0);
		autoLink = a.getBoolean(R.styleable.LockView_lock9_autoLink, false);
		enableVibrate = a.getBoolean(R.styleable.LockView_lock9_enableVibrate, false);
		// Vibration length falls back to 20 when the attribute is absent; the other attributes
		// default to 0 or false.
		vibrateTime = a.getInt(R.styleable.LockView_lock9_vibrateTime, 20);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(a.getDimension(R.styleable.LockView_lock9_lineWidth, 0));
		a.recycle();
		// Child order is the node order: child i is number i + 1, row by row, which the password
		// and middle-node code rely on.
		for (int i = 0; i < 9; i++) {
			View node = new View(context);
			node.setBackgroundResource(nodeSrc);
			addView(node);
		}
		// A ViewGroup skips onDraw by default; this turns it on so the lines get drawn.
		setWillNotDraw(false);
	}

	public void setCallBack(CallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 已划过的节点和连线显示为错误状态
	 */
	public void setError() {
		isError = true;
		// Only nodes already selected switch image; isError stays set until resetView and also
		// changes the line colour.
		for (View node : selectedNodes) {
			node.setBackgroundResource(nodeErrorSrc);
		}
		invalidate();
	}

	/**
	 * 清除图案，回到初始状态
	 */
	public void resetView() {
		for (View node : selectedNodes) {
			node.setBackgroundResource(nodeSrc);
		}
		selectedNodes.clear();
		isError = false;
		isFinish = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height follows the width, making the view square.
		int size = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		setMeasuredDimension(size, size);
		int spec = MeasureSpec.makeMeasureSpec((int) getNodeSize(size), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(spec, spec);
		}
	}

	/*未指定节点大小时，由边距和间距算出*/
	private float getNodeSize(int size) {
		// Example: width 300, padding 15, spacing 30 and no nodeSize give (300 - 30 - 60) / 3 =
		// 70.
		return nodeSize > 0 ? nodeSize : (size - 2 * padding - 2 * spacing) / 3;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		float size = getNodeSize(r - l);
		// 指定了节点大小时，间距均分剩余宽度
		float gap = nodeSize > 0 ? (r - l - 2 * padding - 3 * size) / 2 : spacing;
		// Example: width 300, padding 15 and nodeSize 60 give a gap of (300 - 30 - 180) / 2 = 45.
		for (int i = 0; i < getChildCount(); i++) {
			// i % 3 is the column and i / 3 the row. Example: with size 70 and gap 30, node 4
			// starts at 15 + 100 = 115 on both axes.
			int left = (int) (padding + (i % 3) * (size + gap));
			int top = (int) (padding + (i / 3) * (size + gap));
			getChildAt(i).layout(left, top, left + (int) size, top + (int) size);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(isError ? lineErrorColor : lineColor);
		for (int i = 1; i < selectedNodes.size(); i++) {
			View from = selectedNodes.get(i - 1);
			View to = selectedNodes.get(i);
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
		}
		// The trailing line to the finger is drawn only while the gesture is in progress.
		if (!isFinish && !selectedNodes.isEmpty()) {
			View last = selectedNodes.get(selectedNodes.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 按下时清除上一个图案，再与移动一样处理触点
				resetView();
			case MotionEvent.ACTION_MOVE:
				fingerX = event.getX();
				fingerY = event.getY();
				View node = getNodeAt(fingerX, fingerY);
				// Nodes already in the pattern are skipped, so each number appears at most once.
				if (node != null && !selectedNodes.contains(node)) {
					// 跨过中间未选的节点时，自动连上它
					if (autoLink && !selectedNodes.isEmpty()) {
						View middle = getMiddleNode(selectedNodes.get(selectedNodes.size() - 1), node);
						if (middle != null && !selectedNodes.contains(middle)) {
							selectNode(middle);
						}
					}
					selectNode(node);
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
				// The pattern is left on screen after the finger lifts; only the next touch or
				// resetView clears it.
				isFinish = true;
				invalidate();
				// A touch that hits no node does not call back.
				if (!selectedNodes.isEmpty() && callBack != null) {
					StringBuilder password = new StringBuilder();
					for (View selected : selectedNodes) {
						// Example: crossing the top-left, centre and bottom-right nodes yields
						// "159".
						password.append(indexOfChild(selected) + 1);
					}
					callBack.onFinish(password.toString());
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}

	@SuppressWarnings("deprecation")
	private void selectNode(View node) {
		selectedNodes.add(node);
		node.setBackgroundResource(nodeOnSrc);
		if (nodeOnAnim != 0) {
			node.startAnimation(AnimationUtils.loadAnimation(getContext(), nodeOnAnim));
		}
		if (enableVibrate) {
			((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibrateTime);
		}
	}

	/*触点落在节点（含扩展区域）内则返回该节点*/
	private View getNodeAt(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View node = getChildAt(i);
			// The box is the node grown by nodeAreaExpand on every side; if boxes overlap, the
			// lower-numbered node wins.
			if (x >= node.getLeft() - nodeAreaExpand && x < node.getRight() + nodeAreaExpand
					&& y >= node.getTop() - nodeAreaExpand && y < node.getBottom() + nodeAreaExpand) {
				return node;
			}
		}
		return null;
	}

	/*两节点连线正好经过的中间节点，没有则返回null*/
	private View getMiddleNode(View from, View to) {
		int a = indexOfChild(from);
		int b = indexOfChild(to);
		// A middle node exists only when both the row sum and the column sum are even. Example: 0
		// and 8 give rows 0 + 2 and columns 0 + 2, so the middle is (2 / 2) * 3 + 2 / 2 = 4; 0 and
		// 1 have an odd column sum, so none.
		if ((a / 3 + b / 3) % 2 != 0 || (a % 3 + b % 3) % 2 != 0) {
			return null;
		}
		return getChildAt((a / 3 + b / 3) / 2 * 3 + (a % 3 + b % 3) / 2);
	}

	private float centerX(View node) {
		return (node.getLeft() + node.getRight()) / 2f;
	}

	private float centerY(View node) {
		return (node.getTop() + node.getBottom()) / 2f;
	}
}
