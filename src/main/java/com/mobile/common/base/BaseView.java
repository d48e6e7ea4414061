/*
 * Gives custom layouts a fixed setup order and sends every click on views that use this as their
 * listener to one abstract handler; delegate is an untyped slot that subclasses read.
 */
package com.mobile.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 自定义界面的基类：构造时依次调用setInflate、initViews、addListener，点击交给onClickListener。
 */
public abstract class BaseView extends RelativeLayout implements View.OnClickListener {
	protected Context context;
	protected View view;
	protected Object delegate;

	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// These three run inside the superclass constructor, before any subclass field
		// initializers, so they must not rely on subclass fields having their declared values.
		setInflate();
		initViews();
		addListener();
	}

	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onClick(View v) {
		onClickListener(v);
	}

	public abstract void initData(Object... data);

	protected abstract void setInflate();

	protected abstract void initViews();

	protected abstract void addListener();

	protected abstract void onClickListener(View v);
}
