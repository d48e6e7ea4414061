/*
 * Drives the alarm list, its detail screens and push handling through the real main activity under
 * Robolectric, against a world file written for each test and named by the easylive.world system
 * property. Before each test it builds that world, registers both hosts with BusinessController,
 * clears cached pictures and launches MainActivity. It then waits for Kiosk to log on and opens
 * the list from the side menu until the list holds its first page of 20 rows. Native replies
 * arrive on other threads, so tests poll with waitFor, which idles the main looper until a
 * condition holds or ten seconds pass. After each test the earlier world property is restored and
 * both hosts are deleted.
 */
package com.mobile.device.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.Alarm;
import com.mobile.common.util.ImageLoader;
import com.mobile.common.vo.Host;
import com.mobile.device.push.MfrmPushMessageController;
import com.mobile.device.remoteplay.MfrmAlarmRemotePlayController;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.mainframe.main.AreaUtils;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The alarm screens against a world where Kiosk (online; channels Door, and Yard without the
 * replay right) has the alarms s01..s20 (s02 read, odd ones on Yard) and Barn (offline) has g1,
 * the second newest. The list is opened from the side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	/**
	 * Ids of the online Kiosk host and the offline Barn host; host() uses each one as both id and
	 * product id.
	 */
	static final String KIOSK = "1000000000000000000061", BARN = "1000000000000000000062";
	/**
	 * The field initialiser runs for each test instance before openList replaces the property, so
	 * restoreWorld can put the earlier value back.
	 */
	private final String defaultWorld = System.getProperty("easylive.world");
	private MainActivity main;
	private MfrmAlarmManageView view;
	private ListView list;

	@Before
	public void openList() throws Exception {
		// g1 on Barn is timed half a minute after s19, so newest first the list begins s20, g1,
		// s19.
		String alarms = "{\"sid\":\"g1\",\"device\":\"" + BARN + "\",\"typeId\":3,\"time\":\"2026-12-01 10:19:30\"}";
		for (int i = 1; i <= 20; i++) {
			// For i from 1 to 20 this gives sid s01..s20 at minute i and channel i % 2, so odd ids
			// are on channel 1 (Yard). Only s02 has read 1, and s20, the newest, is on channel 0
			// (Door).
			alarms += String.format(",{\"sid\":\"s%02d\",\"device\":\"%s\",\"channel\":%d,\"typeId\":1,\"time\":\"2026-12-01 10:%02d:00\",\"read\":%d}",
					i, KIOSK, i % 2, i, i == 2 ? 1 : 0);
		}
		// The file is removed when the JVM exits, not when the test ends.
		File world = File.createTempFile("world", ".json");
		world.deleteOnExit();
		// a new world each run: read marks and deletes start over
		Files.write(world.toPath(), ("{\"run\":" + System.nanoTime() + ",\"devices\":[{\"p2p\":\"" + KIOSK + "\","
				+ "\"channels\":[{\"caption\":\"Door\"},{\"caption\":\"Yard\",\"realplay\":0}]},{\"p2p\":\"" + BARN
				+ "\",\"online\":false,\"channels\":[{}]}],\"alarms\":[" + alarms + "]}").getBytes("UTF-8"));
		System.setProperty("easylive.world", world.getPath());
		BusinessController bc = BusinessController.getInstance();
		bc.init(AppMacro.DATABASE_PATH + "easycloud.db", AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, "", AreaUtils.AREA_CHINA);
		bc.addLocalP2PHost(host(KIOSK, "Kiosk"));
		bc.addLocalP2PHost(host(BARN, "Barn"));
		// Cached pictures are deleted so the first-load test sees s20's picture downloaded again.
		// listFiles returns null for a missing folder, and the loop guard handles that.
		File[] images = new File(AppMacro.IMAGE_PATH).listFiles();
		for (int i = 0; images != null && i < images.length; i++) {
			images[i].delete();
		}
		main = AppStart.launch(MainActivity.class, 20000);
		// The list is opened only after Kiosk has logged on; the loop waits while getLogonFd still
		// returns -1.
		waitFor(() -> LogonController.getInstance().getLogonFd(KIOSK) != -1);
		main.findViewById(R.id.relativelay_alarmmanage).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		view = (MfrmAlarmManageView) main.findViewById(R.id.device_alarm_alarmManage);
		list = (ListView) view.findViewById(R.id.alarmList);
		// 20 is the first page; the 21st alarm, s01, comes only with load-more.
		waitFor(() -> list.getCount() == 20);
	}

	@After
	public void restoreWorld() {
		// Precondition: easylive.world must be set for the run, because System.setProperty rejects
		// a null value.
		System.setProperty("easylive.world", defaultWorld);
		BusinessController.getInstance().deleteHost(KIOSK);
		BusinessController.getInstance().deleteHost(BARN);
		// pullDown turns real view animations on; turning them off here returns later tests to
		// Robolectric's default.
		ShadowView.setUseRealViewAnimations(false);
	}

	private static Host host(String id, String caption) {
		Host host = new Host();
		host.setStrId(id);
		host.setStrProductId(id);
		host.setStrCaption(caption);
		host.setUsername("admin");
		host.setPassword("");
		return host;
	}

	/**
	 * Polls for up to about ten seconds. Each round idles the main looper for 20 ms and sleeps 20
	 * ms, so both posted main-thread work and worker threads move on. The final assert fails the
	 * test if the condition never held.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call() && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * True while the row's image still comes from the placeholder drawable, meaning no downloaded
	 * picture has replaced it.
	 */
	private static boolean placeholder(View row) {
		return Shadows.shadowOf(((ImageView) row.findViewById(R.id.img_picture)).getDrawable()).getCreatedFromResId() == R.drawable.img_defult_2;
	}

	/**
	 * The view's alarm sids in list order, separated by spaces, for example "s20 g1 s19 ...".
	 */
	private String sids() {
		String s = "";
		for (Alarm a : view.getAlarmList()) {
			s += a.getStrId() + " ";
		}
		return s.trim();
	}

	/**
	 * One getIsSelect value per alarm, joined without separators, so "0100..." means only the
	 * second row is ticked.
	 */
	private String selected() {
		String s = "";
		for (Alarm a : view.getAlarmList()) {
			s += a.getIsSelect();
		}
		return s;
	}

	/**
	 * setSelection alone only moves the list, so the idle scroll state is reported to the view by
	 * hand to trigger its bottom-of-list handling.
	 */
	private void scrollToBottom() {
		list.setSelection(list.getCount() - 1);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Drags the list down as a finger does, then draws the spinner until its animation has ended. */
	private void pullDown() {
		ShadowView.setUseRealViewAnimations(true);
		ViewGroup swipe = (ViewGroup) view.findViewById(R.id.alarm_swipre_layout);
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Twenty moves of 30 px each, with rising event times, drag the finger from y 30 to 600.
		for (int y = 30; y <= 600; y += 30) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
		// The spinner is whichever child of the swipe layout is not the list.
		View spinner = swipe.getChildAt(swipe.getChildAt(0) == list ? 1 : 0);
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
		// drawChild is protected, so it is called by reflection. Drawing once per 50 ms step lets
		// the animation advance and end, for at most 20 rounds, about one second.
		for (int i = 0; i < 20 && spinner.getAnimation() != null; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			ReflectionHelpers.callInstanceMethod(ViewGroup.class, swipe, "drawChild", ClassParameter.from(Canvas.class, canvas),
					ClassParameter.from(View.class, spinner), ClassParameter.from(long.class, SystemClock.uptimeMillis()));
		}
	}

	/**
	 * Clicks the row at that position and builds the detail activity from the intent the click
	 * started; the position must be a visible child index.
	 */
	private MfrmAlarmDetailController openDetail(int position) {
		list.performItemClick(list.getChildAt(position), position, position);
		Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(MfrmAlarmDetailController.class, intent).setup().get();
	}

	/**
	 * Pauses and then resumes main by reflection, the way a return from the detail screen would,
	 * so its resume handling runs.
	 */
	private void resumeMain() {
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume", ClassParameter.from(boolean.class, false),
				ClassParameter.from(String.class, "back"));
	}

	@Test
	public void firstLoadShowsTwentyAlarmsWithPictureTypeTimeSourceAndUnreadDot() throws Exception {
		// s20 comes first, then Barn's g1, then s19, as the world times them.
		assertTrue(sids().startsWith("s20 g1 s19"));
		View row = list.getChildAt(0);
		assertEquals("移动侦测报警", text(row, R.id.txt_alarmtype));
		assertEquals("2026-12-01 10:20:00", text(row, R.id.txt_alarmdate));
		assertEquals("设备:Kiosk,通道:Door", text(row, R.id.txt_alarmsource));
		assertEquals(View.VISIBLE, row.findViewById(R.id.img_redpoint).getVisibility());
		// Position 19 holds s02, the only read alarm in the first page: row k for k >= 2 is s(21 -
		// k).
		assertEquals(View.GONE, list.getAdapter().getView(19, null, list).findViewById(R.id.img_redpoint).getVisibility());
		// the picture arrives from the online Kiosk; the offline Barn's stays the placeholder
		waitFor(() -> !placeholder(list.getChildAt(0)));
		assertTrue(new File(AppMacro.IMAGE_PATH + "s20-a.jpg").length() > 0);
		// Row 1 is g1 on the offline Barn.
		assertTrue(placeholder(list.getChildAt(1)));
	}

	@Test
	public void pullDownRefreshesThenLoadMoreAtTheBottomUntilNoMore() throws Exception {
		// another client marks s20 read
		BusinessJNIAPI.GetInstance().buss_sign_alarm_read("s20");
		pullDown();
		// After the refresh, s20 comes back carrying the read mark set from outside.
		waitFor(() -> view.getAlarmList().get(0).getiHaveRead() == 1);
		scrollToBottom();
		// The second page holds only s01, which makes 21 alarms in all.
		waitFor(() -> list.getCount() == 21);
		assertEquals("s01", view.getAlarmList().get(20).getStrId());
		ShadowToast.reset();
		// Another bottom scroll finds nothing more and reports it with a toast.
		scrollToBottom();
		assertEquals(main.getString(R.string.device_alarm_getList_nomore), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void boxTicksOneRowAndMarkTicksAllThenNoneStartingOverAfterAPageIsAppended() throws Exception {
		// Row 1 is g1, so ticking it sets only the second selection digit.
		View box = list.getChildAt(1).findViewById(R.id.img_alarm_child_read);
		box.performClick();
		assertEquals("01000000000000000000", selected());
		box.performClick();
		assertEquals("00000000000000000000", selected());
		View mark = view.findViewById(R.id.img_title_sgin);
		mark.performClick();
		assertEquals("11111111111111111111", selected());
		mark.performClick();
		assertEquals("00000000000000000000", selected());
		// This press ticks all 20 before the page is appended. After the append, the next press
		// ticks all 21 instead of clearing them, so the mark state starts over.
		mark.performClick();
		scrollToBottom();
		waitFor(() -> list.getCount() == 21);
		mark.performClick();
		assertEquals("111111111111111111111", selected());
	}

	@Test
	public void deleteAsksForASelectionThenDeletesTheTickedAlarmsOnConfirm() throws Exception {
		View delete = view.findViewById(R.id.img_title_delete);
		delete.performClick();
		assertEquals(main.getString(R.string.device_alarm_delete_plz_select), ShadowToast.getTextOfLatestToast());
		// Ticks s20 and s19 (rows 0 and 2), so g1 leads the list after the deletion.
		list.getChildAt(0).findViewById(R.id.img_alarm_child_read).performClick();
		list.getChildAt(2).findViewById(R.id.img_alarm_child_read).performClick();
		delete.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.device_alarm_delete_notice), Shadows.shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.getCount() == 19);
		assertTrue(sids().startsWith("g1 s18 s17"));
	}

	@Test
	public void markAllReadClearsEveryDot() throws Exception {
		view.findViewById(R.id.layout_alarm_read).performClick();
		waitFor(() -> view.getAlarmList().stream().allMatch(a -> a.getiHaveRead() == 1));
		// Idles once more so the rows are redrawn from the changed data before the dot is checked.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_redpoint).getVisibility());
	}

	@Test
	public void detailShowsTheAlarmMarksItReadDownloadsThePictureAgainOnATapAndGoesBack() throws Exception {
		// Row 0 is s20 on Kiosk's Door channel.
		MfrmAlarmDetailController detail = openDetail(0);
		assertEquals("移动侦测报警", text(detail, R.id.tv_alarmpicture_bottom_alarmname));
		assertEquals("2026-12-01 10:20:00", text(detail, R.id.tv_alarmpicture_bottom_alarmtime));
		assertEquals("Kiosk", text(detail, R.id.tv_alarmpicture_bottom_devicename));
		assertEquals("Door", text(detail, R.id.tv_alarmpicture_bottom_alarmchannel));
		assertEquals("设备:Kiosk,通道:Door", text(detail, R.id.tv_alarmpicture_bottom_alarmstate));
		View spinner = detail.findViewById(R.id.circleProgressBarView);
		// Waits for the first picture download to end before the tap requests another one.
		waitFor(() -> spinner.getVisibility() == View.GONE);
		detail.findViewById(R.id.alarm_alarmpicture).performClick();
		assertEquals(View.VISIBLE, spinner.getVisibility());
		waitFor(() -> spinner.getVisibility() == View.GONE);
		ImageView picture = (ImageView) detail.findViewById(R.id.alarm_alarmpicture);
		// The bitmap shown must be the same object cached in memory under s20's file path.
		assertSame(ImageLoader.getInstance().getBitmapFromMemCache(AppMacro.IMAGE_PATH + "s20-a.jpg"),
				((BitmapDrawable) picture.getDrawable()).getBitmap());
		detail.findViewById(R.id.img_alarmpicture_top_return).performClick();
		assertTrue(detail.isFinishing());
		// The detail screen returns the row position it was opened for.
		assertEquals(0, Shadows.shadowOf(detail).getResultIntent().getIntExtra("position", -1));
		// s20 was unread in the world; after the return to main it must read as read.
		resumeMain();
		waitFor(() -> view.getAlarmList().get(0).getiHaveRead() == 1);
	}

	@Test
	public void detailHandsTheAlarmToLiveVideoAndRemotePlayUnlessOfflineOrWithoutTheRight() throws Exception {
		// Row 1 is g1 on the offline Barn, row 2 is s19 on Yard, which lacks the replay right, and
		// row 0 is s20 on Door.
		MfrmAlarmDetailController barn = openDetail(1);
		barn.findViewById(R.id.relativelayout_alarmpicture_bottom_right).performClick();
		assertEquals(main.getString(R.string.device_alarm_device_not_online), ShadowToast.getTextOfLatestToast());
		MfrmAlarmDetailController yard = openDetail(2);
		// Resetting keeps Barn's earlier toast from satisfying the next assert.
		ShadowToast.reset();
		yard.findViewById(R.id.relativelayout_alarmpicture_bottom_left).performClick();
		assertEquals(main.getString(R.string.device_remoteplay_no_auth), ShadowToast.getTextOfLatestToast());
		assertFalse(yard.isFinishing());

		MfrmAlarmDetailController door = openDetail(0);
		door.findViewById(R.id.relativelayout_alarmpicture_bottom_right).performClick();
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(door).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, MainActivity.SWITCH_FROM_TO_VIDEOPLAY);
		// The alarm handed to live video is read from the controller's private field.
		Alarm handed = ReflectionHelpers.getField(MfrmVideoPlayController.getInstance(), "alarmInfo");
		assertEquals("s20", handed.getStrId());
		door.findViewById(R.id.relativelayout_alarmpicture_bottom_left).performClick();
		Intent remote = Shadows.shadowOf(door).getNextStartedActivity();
		// Starting remote play also finishes the detail screen.
		assertTrue(door.isFinishing());
		Activity play = Robolectric.buildActivity(MfrmAlarmRemotePlayController.class, remote).setup().get();
		assertEquals("设备:Kiosk,通道:Door", text(play, R.id.tv_alarmpicture_bottom_devicename));
		assertEquals("2026-12-01 10:20:00", text(play, R.id.tv_alarmpicture_bottom_alarmtime));
	}

	@Test
	public void openedPushShowsThatAlarmMessage() throws Exception {
		// The opened notification carries only the alarm id in its extra JSON.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"s01\"}"));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("s01", intent.getStringExtra("id"));
		Activity push = Robolectric.buildActivity(MfrmPushMessageController.class, intent).setup().get();
		// s01 is on the second page
		waitFor(() -> text(push, R.id.tv_alarmpicture_bottom_alarmtime).length() > 0);
		assertEquals("2026-12-01 10:01:00", text(push, R.id.tv_alarmpicture_bottom_alarmtime));
		assertEquals("移动侦测报警", text(push, R.id.tv_alarmpicture_bottom_alarmname));
		assertEquals("设备:Kiosk,通道:Yard", text(push, R.id.tv_alarmpicture_bottom_alarmstate));
	}

	@Test
	public void aReplyEntryMissingAFieldEndsTheParseButAMissingHostCaptionOfAKnownHostDoesNot() throws Exception {
		// Feeds a crafted reply straight to the controller under its load-more request id
		// fd_getMore, as if native code had answered.
		MfrmAlarmManageController controller = (MfrmAlarmManageController) MainActivity.contentFragment;
		int fd = ReflectionHelpers.getField(controller, "fd_getMore");
		// Every entry shares these fields. x1 adds sid, param and hostCaption; x2 has no
		// hostCaption; x3 has no param; x4 has all three.
		String entry = "{\"alarmStatus\":1,\"id\":\"x\",\"hostId\":\"" + KIOSK + "\",\"haveRead\":0,\"alarmType\":\"\",\"alarmTypeId\":1,"
				+ "\"description\":\"\",\"channel\":0,\"retryTime\":0,\"dtTime\":\"2026-12-01 09:00:00\",\"channelCaption\":\"\",\"channelId\":\"\"";
		controller.MessageNotify(fd, "{\"ret\":0,\"content\":[" + entry + ",\"sid\":\"x1\",\"param\":\"\",\"hostCaption\":\"\"}," + entry
				+ ",\"sid\":\"x2\",\"param\":\"\"}," + entry + ",\"sid\":\"x3\",\"hostCaption\":\"\"}," + entry
				+ ",\"sid\":\"x4\",\"param\":\"\",\"hostCaption\":\"\"}]}", 0, 0);
		// 20 + x1 + x2 = 22: x3 lacks param, so parsing stops there and x4 is never read.
		assertEquals(22, list.getCount());
		assertTrue(sids().endsWith("s02 x1 x2"));
		// Index 21 is x2, which sent no hostCaption; its caption is filled from the saved Kiosk
		// host.
		assertEquals("Kiosk", view.getAlarmList().get(21).getHostCaption());
	}
}
