/*
 * Wraps a PopupWindow that holds two date pickers and a confirm button. On confirm, the picked
 * dates become start and end strings covering whole days and go to the delegate. The popup stays
 * open until dissPopupWindow is called. It is focusable and has a background drawable, so a touch
 * outside it can close it.
 */
package com.mobile.pt.alarm;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.mobile.EasyLive.R;

import java.util.Locale;

/**
 * 按时间筛选报警的弹出框：选开始和结束日期，确定时交给delegate（"yyyy-MM-dd HH:mm:ss"，
 * 开始为当天0点，结束为当天23:59:59）。
 */
public class PT_MdlgFilterAlarmByTimeView implements View.OnClickListener {

	public interface PT_MdlgFilterAlarmByTimeViewDelegate {
		void onClickFilterConfirm(String startTime, String endTime);
	}

	private PopupWindow popupWindow;
	private DatePicker startDatePicker;
	private DatePicker endDatePicker;
	private PT_MdlgFilterAlarmByTimeViewDelegate delegate;

	public PT_MdlgFilterAlarmByTimeView(Context context) {
		// Inflated with no parent, so the window size comes only from showPopWindow.
		View view = LayoutInflater.from(context).inflate(R.layout.dlg_filter_alarm_view, null);
		startDatePicker = (DatePicker) view.findViewById(R.id.datepicker_filter_alarm_start);
		endDatePicker = (DatePicker) view.findViewById(R.id.datepicker_filter_alarm_end);
		view.findViewById(R.id.btn_filter_alarm_confirm).setOnClickListener(this);
		popupWindow = new PopupWindow(view);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	public void setDelegate(PT_MdlgFilterAlarmByTimeViewDelegate delegate) {
		this.delegate = delegate;
	}

	public void showPopWindow(View anchor, int width, int height) {
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Placed at the bottom centre of the anchor's window with no offset.
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void dissPopupWindow() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// With no delegate the confirm tap does nothing.
		if (delegate != null) {
			delegate.onClickFilterConfirm(format(startDatePicker, "00:00:00"), format(endDatePicker, "23:59:59"));
		}
	}

	private static String format(DatePicker picker, String time) {
		// getMonth is zero-based, hence the +1, and the fields are zero-padded, so month index 0
		// and day 5 print as 01 and 05. Locale.US keeps the digits ASCII whatever the device
		// language.
		return String.format(Locale.US, "%04d-%02d-%02d %s", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth(), time);
	}
}
