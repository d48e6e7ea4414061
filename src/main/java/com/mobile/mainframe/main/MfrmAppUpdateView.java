package com.mobile.mainframe.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.common.base.BaseView;

/**
 * 新版本提示。
 * TODO(issue 9): this view.
 */
public class MfrmAppUpdateView extends BaseView {

	public MfrmAppUpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initData(Object... data) {
	}

	@Override
	protected void setInflate() {
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void addListener() {
	}

	@Override
	protected void onClickListener(View v) {
	}

	public void setIgnoreUpdateState(boolean ignore) {
	}

	public interface MfrmAppUpdateViewDelegate {
		void onClickConfirm();

		void onClickCancel();

		void onClickIngore();
	}
}
