package com.mobile.mainframe.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.common.base.BaseView;

/**
 * 区域选择。
 * TODO(issue 8): this view.
 */
public class MfrmAreaSelectView extends BaseView {

	public MfrmAreaSelectView(Context context, AttributeSet attrs) {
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

	public String getTextViewInfo() {
		return null;
	}

	public void setTextViewInfo(String info) {
	}

	public interface MfrmAreaSelectDelegate {
		void onClickAreaSelect();

		void onClickConmit();
	}
}
