/*
 * Drives the platform alarm screen under Robolectric. It checks paging, the date filter, the alarm
 * detail with its remote-play button, and what an opened push notification does depending on the
 * stored user. The first test reaches the list through the main screen's menu and fills the view
 * and list fields. The helpers answered, scrollToBottom, filter and detail read those fields, so
 * they can only run after the fields are set. The second test sends the same push broadcast three
 * times and changes only the stored user between sends.
 */
package com.mobile.pt.alarm;

import static com.mobile.pt.PtApp.started;
import static com.mobile.pt.PtApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.R;
import com.mobile.common.po.Alarm;
import com.mobile.device.alarm.MfrmAlarmDetailController;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.PtApp;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * PT alarms: the platform's logs 20 a page, refresh and load more, the time filter, the detail and
 * remote play from it; a push opened by a logged-in or logged-out user.
 */
@RunWith(RobolectricTestRunner.class)
public class PT_AlarmTest {
	/**
	 * Push extra payload: objId is what the opened alarm carries as its channel id, and objCaption
	 * is what the detail screen shows as its channel.
	 */
	private static final String PUSH = "{\"date\":\"2026-12-24 10:00:00\",\"objId\":\"pc1\",\"objCaption\":\"Shop door\","
			+ "\"objTypeId\":\"5\",\"logTypeId\":11,\"logTypeCaption\":\"Motion\"}";
	/**
	 * Set by the first test before any helper is called; the helpers read these fields with no
	 * null check.
	 */
	private MainActivity main;
	private PT_MfrmAlarmManageView view;
	private ListView list;

	/**
	 * JUnit runs this after every test, failed ones included.
	 */
	@After
	public void restoreWorld() {
		PtApp.restoreWorld();
	}

	/**
	 * Rows are plain views while the detail screen is an activity, so both parent kinds are
	 * accepted; any other type, a missing id or a view that is not a TextView throws.
	 */
	private static String text(Object parent, int id) {
		View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** Waits for the list's request to be answered. */
	private void answered() throws Exception {
		// The refreshing flag of the swipe layout is the only sign used that the request finished;
		// if no refresh has started yet, the condition already holds.
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) view.findViewById(R.id.alarm_swipre_layout);
		waitFor(() -> !swipe.isRefreshing());
	}

	private void scrollToBottom() throws Exception {
		// The last row is selected and the looper idled so the selection is laid out. The view's
		// scroll callback is then called by hand with the idle state, as a finished scroll would
		// report it.
		list.setSelection(list.getCount() - 1);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		answered();
	}

	/**
	 * The filter button opens a popup, which is taken as the application's latest popup window.
	 * Both pickers get a day in month index 11, which DatePicker counts from zero. Nothing is
	 * idled here, so callers check a toast or wait for the list.
	 */
	private void filter(int startDay, int endDay) {
		view.findViewById(R.id.img_title_pt_filter).performClick();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((DatePicker) popup.getContentView().findViewById(R.id.datepicker_filter_alarm_start)).updateDate(2026, 11, startDay);
		((DatePicker) popup.getContentView().findViewById(R.id.datepicker_filter_alarm_end)).updateDate(2026, 11, endDay);
		popup.getContentView().findViewById(R.id.btn_filter_alarm_confirm).performClick();
	}

	/**
	 * A freshly inflated row is clicked at the given position. The intent that started(main)
	 * yields is used to build the detail, so the detail gets exactly the extras the list put in.
	 */
	private Activity detail(int position) throws Exception {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return Robolectric.buildActivity(MfrmAlarmDetailController.class, started(main)).setup().get();
	}

	@Test
	public void logsPageFilterDetailAndRemotePlay() throws Exception {
		PtApp.world(PtApp.world());
		main = PtApp.main("op");
		// Idling lets the alarm fragment attach before its views are looked up.
		main.findViewById(R.id.relativelay_alarmmanage).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		view = (PT_MfrmAlarmManageView) main.findViewById(R.id.device_pt_alarm_alarmManage);
		list = (ListView) view.findViewById(R.id.alarmList);
		// The first page holds 20 logs.
		waitFor(() -> list.getCount() == 20);
		View row = list.getAdapter().getView(0, null, list);
		// Row 0 shows type, date and source, joined here by spaces.
		assertEquals("Motion 2026-12-25 10:00:00 Garage", text(row, R.id.txt_pt_alarmtype) + " " + text(row, R.id.txt_pt_alarmdate)
				+ " " + text(row, R.id.txt_pt_alarmsource));
		// a refresh reloads the rows shown; loading more after it goes on with the next page
		MainActivity.contentFragment.onResume();
		// After the refresh the list is back to 20 rows. Loading more then adds the next page's 5,
		// giving 25, and row 24 is the page's last log, "l01".
		answered();
		scrollToBottom();
		assertEquals(25, list.getCount());
		assertEquals("l01", view.getAlarmList().get(24).getId());

		// A start day after the end day gives an error toast and no request.
		filter(5, 3);
		assertEquals(main.getString(R.string.pt_alarmmanage_filterdlg_selecttime_error), ShadowToast.getTextOfLatestToast());
		// Days 3 to 5 give 3 logs, and confirming closes the popup.
		filter(3, 5);
		waitFor(() -> list.getCount() == 3);
		assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		// Clearing the filter reloads the unfiltered first page of 20.
		view.findViewById(R.id.img_title_pt_filterclear).performClick();
		waitFor(() -> list.getCount() == 20);

		// the device's log has no remote play; the channel's opens it at the alarm's time
		Activity garage = detail(0);
		assertEquals("报警详情 Motion Garage", text(garage, R.id.txt_alarmdetail_top) + " " + text(garage, R.id.tv_alarmpicture_bottom_alarmname)
				+ " " + text(garage, R.id.tv_alarmpicture_bottom_alarmchannel));
		garage.findViewById(R.id.relativelayout_alarmpicture_bottom_left).performClick();
		assertEquals(main.getString(R.string.alarm_platform_no_remoteplay), ShadowToast.getTextOfLatestToast());
		// Row 1 is a channel log; remote play goes back to the main activity.
		Activity door = detail(1);
		door.findViewById(R.id.relativelayout_alarmpicture_bottom_left).performClick();
		assertEquals(MainActivity.class.getName(), started(door).getComponent().getClassName());
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(main);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Shop door\n2026-12-24 10:00:00", text(main, R.id.txt_remoteplay_info));
	}

	@Test
	public void pushOpensTheAlarmForALoggedInUserOnly() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, PUSH);
		app.sendBroadcast(push);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// No stored user yet, so the push only gives the login-status toast.
		assertEquals(app.getString(R.string.alarm_platform_login_status), ShadowToast.getTextOfLatestToast());
		PTUser user = new PTUser();
		user.setUserName("op");
		user.setLogOut(true);
		PT_LoginUtils.saveUserInfo(app, user);
		// The toast is reset so the next assertion cannot pass on the toast of the first send.
		ShadowToast.reset();
		app.sendBroadcast(push);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.alarm_platform_login_status), ShadowToast.getTextOfLatestToast());

		// Only the logged-out flag changes; now the push opens the detail.
		user.setLogOut(false);
		PT_LoginUtils.saveUserInfo(app, user);
		app.sendBroadcast(push);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The alarm's channel id comes from the push's objId.
		assertEquals("pc1", ((Alarm) intent.getSerializableExtra("alarm")).getChannelId());
		Activity detail = Robolectric.buildActivity(MfrmAlarmDetailController.class, intent).setup().get();
		assertEquals("Shop door", text(detail, R.id.tv_alarmpicture_bottom_alarmchannel));
	}
}
