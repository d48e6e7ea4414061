package com.mobile.pt.alarm;

import android.content.Context;
import android.view.View;

/**
 * 按时间筛选报警的弹出框。
 * TODO(issue 10): this popup.
 */
public class PT_MdlgFilterAlarmByTimeView {

	public interface PT_MdlgFilterAlarmByTimeViewDelegate {
		void onClickFilterConfirm(String startTime, String endTime);
	}

	public PT_MdlgFilterAlarmByTimeView(Context context) {
	}

	public void setDelegate(PT_MdlgFilterAlarmByTimeViewDelegate delegate) {
	}

	public void showPopWindow(View anchor, int width, int height) {
	}

	public void dissPopupWindow() {
	}
}
