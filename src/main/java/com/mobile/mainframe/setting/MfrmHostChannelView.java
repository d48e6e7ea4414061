package com.mobile.mainframe.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mobile.common.base.BaseView;

import com.mobile.common.vo.Host;

import java.util.List;

/**
 * 选择收藏夹的通道。
 * TODO(issue 8): this view.
 */
public class MfrmHostChannelView extends BaseView {

	public MfrmHostChannelView(Context context, AttributeSet attrs) {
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

	public void showHostChannelGroup(List<Host> hosts, int favouriteChannelCount) {
	}

	public void setHostChannelTitle(String title) {
	}

	public interface MfrmHostChannelViewDelegate {
		void onClickBack();

		void onClickSave();
	}
}
