/*
 * Presents an update prompt and forwards its three controls to a delegate. The overrides inflate
 * the layout, look up the views and attach this view as their click listener; initData fills the
 * text once version info arrives, and setIgnoreUpdateState redraws the ignore mark on request.
 */
package com.mobile.mainframe.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;
import com.mobile.mainframe.version.AppVersionInfo;

/**
 * 新版本提示：新版本号与更新内容，立即更新、以后再说、不再提醒此版本。
 */
public class MfrmAppUpdateView extends BaseView {
	private TextView contentText;
	private ImageView ignoreImg;
	private Button confirmBtn;
	private Button cancelBtn;

	public MfrmAppUpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * data[0]为AppVersionInfo。
	 */
	@Override
	public void initData(Object... data) {
		// Anything other than an AppVersionInfo in data[0] is ignored and leaves the text as it
		// was.
		if (data == null || data.length == 0 || !(data[0] instanceof AppVersionInfo)) {
			return;
		}
		AppVersionInfo info = (AppVersionInfo) data[0];
		// Text is the prompt string, the version in brackets, a newline, then the update content.
		contentText.setText(getResources().getString(R.string.mainframe_helpabout_sure_update_versions)
				+ "(" + info.getNewVersion() + ")\n" + info.getUpdateContent());
	}

	@Override
	protected void setInflate() {
		view = LayoutInflater.from(context).inflate(R.layout.app_update_view, this);
	}

	@Override
	protected void initViews() {
		contentText = (TextView) findViewById(R.id.app_update_content_txt);
		ignoreImg = (ImageView) findViewById(R.id.app_update_ignore_img);
		confirmBtn = (Button) findViewById(R.id.app_update_confirm_btn);
		cancelBtn = (Button) findViewById(R.id.app_update_cancel_btn);
	}

	@Override
	protected void addListener() {
		ignoreImg.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	protected void onClickListener(View v) {
		// Clicks are dropped when no delegate of the right type is set.
		if (!(delegate instanceof MfrmAppUpdateViewDelegate)) {
			return;
		}
		switch (v.getId()) {
		case R.id.app_update_confirm_btn:
			((MfrmAppUpdateViewDelegate) delegate).onClickConfirm();
			break;
		case R.id.app_update_cancel_btn:
			((MfrmAppUpdateViewDelegate) delegate).onClickCancel();
			break;
		case R.id.app_update_ignore_img:
			((MfrmAppUpdateViewDelegate) delegate).onClickIngore();
			break;
		default:
			break;
		}
	}

	/**
	 * 勾选或取消“不再提醒此版本”。
	 */
	public void setIgnoreUpdateState(boolean ignore) {
		// The view keeps no ignore flag of its own; it only swaps the image, so the handler of
		// onClickIngore has to track the state and call this.
		ignoreImg.setImageResource(ignore ? R.drawable.img_version_check_s : R.drawable.img_version_check);
	}

	public interface MfrmAppUpdateViewDelegate {
		void onClickConfirm();

		void onClickCancel();

		void onClickIngore();
	}
}
