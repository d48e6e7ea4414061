/*
 * Shows the current area text with a row to change it and a confirm button. Both clicks are
 * forwarded to an MfrmAreaSelectDelegate, and the area text is set and read back through
 * setTextViewInfo and getTextViewInfo, so the displayed text doubles as the stored choice.
 */
package com.mobile.mainframe.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.BaseView;

/**
 * 区域选择：点区域一行选区域，点确认进入；两者都交给MfrmAreaSelectDelegate。
 */
public class MfrmAreaSelectView extends BaseView {

	private RelativeLayout areaSelectRL;
	private TextView areaInfoTxt;
	private Button conmitBtn;

	public MfrmAreaSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * No data is taken; the text is set only through setTextViewInfo.
	 */
	@Override
	public void initData(Object... data) {
	}

	@Override
	protected void setInflate() {
		view = LayoutInflater.from(context).inflate(R.layout.activity_area_select, this);
	}

	@Override
	protected void initViews() {
		areaSelectRL = (RelativeLayout) view.findViewById(R.id.rl_area_select);
		areaInfoTxt = (TextView) view.findViewById(R.id.txt_area_select_info);
		conmitBtn = (Button) view.findViewById(R.id.btn_area_select_conmit);
	}

	@Override
	protected void addListener() {
		areaSelectRL.setOnClickListener(this);
		conmitBtn.setOnClickListener(this);
	}

	@Override
	protected void onClickListener(View v) {
		// Clicks are ignored while the delegate is missing or of another type.
		if (!(delegate instanceof MfrmAreaSelectDelegate)) {
			return;
		}
		switch (v.getId()) {
			case R.id.rl_area_select:
				((MfrmAreaSelectDelegate) delegate).onClickAreaSelect();
				break;
			case R.id.btn_area_select_conmit:
				((MfrmAreaSelectDelegate) delegate).onClickConmit();
				break;
			default:
				break;
		}
	}

	public String getTextViewInfo() {
		// Returns whatever is on screen, including the layout's initial text if nothing was set.
		return areaInfoTxt.getText().toString();
	}

	public void setTextViewInfo(String info) {
		areaInfoTxt.setText(info);
	}

	public interface MfrmAreaSelectDelegate {
		void onClickAreaSelect();

		void onClickConmit();
	}
}
