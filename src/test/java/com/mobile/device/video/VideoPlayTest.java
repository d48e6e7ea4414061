/*
 * Drives the live-video screen end to end under Robolectric through its real views, popups,
 * dialogs and touch events. Each test starts from a described device world, a cleared database and
 * three local hosts, launches the main activity and waits until the default host is shown. Tests
 * then assert on screen captions, status and flow texts, toasts, stored record files and the
 * controller's keepOnLine state. The helpers share the fields main, controller and view set in
 * start, and most of them idle the main looper after acting so that posted UI work has run before
 * the next assertion. Device behaviour changes mid-test by rewriting the world JSON and forcing a
 * logon pass with setThreadLoopType(1).
 */
package com.mobile.device.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.base.MyPreferences;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.po.Alarm;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.common.vo.Host;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.device.device.MfrmQRCode;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.mainframe.filemanage.MfrmShowImageController;
import com.mobile.mainframe.main.AreaUtils;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import com.mobile.jni.BusinessJNIAPI;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
	/**
	 * Three host ids used both as keys in WORLD and as the ids of the local hosts, so the database
	 * entries and the described devices match by id.
	 */
	static final String SHOP = "1111111111111111111111", CAM = "2222222222222222222222", GARAGE = "3333333333333333333333";
	/**
	 * The tests rely on Shop's channels by position: Till (1) is the one expected to show the
	 * no-video-signal status, Gate (2) refuses PTZ, Hall (3) has its PTZ held by a higher user and
	 * refuses IPC talk, and Yard (4) refuses playing. Cam logs in as guest, which the
	 * custom-stream test expects to be refused. Garage is marked offline, so it is left out of the
	 * host list.
	 */
	static final String WORLD = "{\"devices\":[{\"p2p\":\"" + SHOP + "\",\"password\":\"a\",\"type\":0,\"channels\":[{\"caption\":\"Door\"},"
			+ "{\"caption\":\"Till\",\"status\":0},{\"caption\":\"Gate\",\"ptz\":0},{\"caption\":\"Hall\",\"ptzHeldBy\":9,\"frontTalk\":0},"
			+ "{\"caption\":\"Yard\",\"realplay\":0},{\"caption\":\"Back\"}]},"
			+ "{\"p2p\":\"" + CAM + "\",\"user\":\"guest\",\"password\":\"a\",\"type\":1,\"channels\":[{\"caption\":\"Desk\"}]},"
			+ "{\"p2p\":\"" + GARAGE + "\",\"online\":false,\"channels\":[{}]}]}";
	/**
	 * Read once per test instance, before start overwrites the property, so restoreWorld can put
	 * the JVM-wide value back after the test.
	 */
	private final String defaultWorld = System.getProperty("easylive.world");
	MainActivity main;
	MfrmVideoPlayController controller;
	MfrmVideoPlay view;

	@Before
	public void start() throws Exception {
		// a fresh controller for each test: the singletons live for the whole JVM
		for (Class<?> c : new Class<?>[] { MfrmVideoPlayController.class, MfrmRemotePlayController.class }) {
			// Resetting the static instance field through reflection makes the next getInstance
			// build a new controller, so no screen state or running stream carries over from a
			// previous test.
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// The world has to be written and BusinessController initialised first, because clear and
		// add both go through that controller's database.
		world(WORLD);
		clear();
		add(SHOP, "Shop", "admin", 0);
		add(CAM, "Cam", "guest", 0);
		add(GARAGE, "Garage", "admin", 1);
		// The hosts must be in the database before launch, because the screen picks its default
		// host when it opens.
		main = AppStart.launch(MainActivity.class, 20000);
		controller = MfrmVideoPlayController.getInstance();
		view = (MfrmVideoPlay) main.findViewById(R.id.device_video_videoplayview);
		// the first online host with channels is shown
		waitFor(() -> "Shop".equals(text(R.id.et_video_selecthost)));
	}

	@After
	public void restoreWorld() {
		// Stops the controller's streams before the database is emptied and the property restored,
		// so nothing is still using the hosts being deleted.
		controller.onDestroyView();
		clear();
		System.setProperty("easylive.world", defaultWorld);
	}

	/**
	 * The database lives for the whole JVM too: hosts, record files and favourites are removed.
	 */
	static void clear() {
		BusinessController bc = BusinessController.getInstance();
		for (Host host : bc.getAllHosts()) {
			bc.deleteHost(host.getStrId());
		}
		for (RecodeFile file : bc.getAllRecordFiles()) {
			// Record files keep their id as a string but are deleted by int, so a non-numeric id
			// would throw NumberFormatException here.
			bc.deleteRecordFile(Integer.parseInt(file.getStrId()));
		}
		for (FavouriteGroup group : bc.getAllFavoriteGroup()) {
			bc.deleteFavoriteGroup(group.getGroupId());
		}
		SystemConfig config = bc.getSystemConfig();
		// The split-snapshot flag lives in the stored config, and one test turns it on, so it is
		// reset to keep a single snapshot per click in the others.
		config.setSplit_snap(0);
		bc.setSystemConfig(config);
	}

	static void world(String json) throws Exception {
		// A new temp file per call; deleteOnExit removes them only when the JVM ends, so mid-test
		// calls each leave one behind until then.
		File world = File.createTempFile("world", ".json");
		world.deleteOnExit();
		Files.write(world.toPath(), json.getBytes("UTF-8"));
		System.setProperty("easylive.world", world.getPath());
		// init runs after the property points at the new file; a mid-test call only takes effect
		// on the device side once a logon pass runs, which is why callers follow it with
		// setThreadLoopType(1).
		BusinessController.getInstance().init(AppMacro.DATABASE_PATH + "easycloud.db", AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, "", AreaUtils.AREA_CHINA);
	}

	static void add(String id, String caption, String user, int channelCount) {
		Host host = new Host();
		host.setStrId(id);
		// The id doubles as the product id, and the password matches the one every device in WORLD
		// uses.
		host.setStrProductId(id);
		host.setStrCaption(caption);
		host.setUsername(user);
		host.setPassword("a");
		host.setiChannelCount(channelCount);
		BusinessController.getInstance().addLocalP2PHost(host);
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Deadline of 15 s from the first check; the condition is tested before any idling, so one
		// that already holds returns at once.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			// Fails the test as soon as a poll finds the deadline passed, instead of looping
			// forever.
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Each poll runs the main looper's queued work, so results posted from background
			// threads reach the views being checked; the 20 ms sleep then lets those threads
			// advance.
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	String text(int id) {
		// Throws ClassCastException if the id names a view that is not a TextView.
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	void click(int id) {
		main.findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	VideoScreenView screen(int index) {
		// The surface view is nested in a VideoScreenView, whose caption, status and flow texts
		// the helpers below read directly.
		return (VideoScreenView) view.getShowScreenSurfaceView(index).getParent();
	}

	String caption(int index) {
		return screen(index).captionTxt.getText().toString();
	}

	String status(int index) {
		return screen(index).statusTxt.getText().toString();
	}

	static PopupWindow popup() {
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	float[] center(int index) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) screen(index).getLayoutParams();
		// Relies on screens being placed by margins in a FrameLayout; for example leftMargin 0 and
		// width 360 give an x of 180.
		return new float[] { lp.leftMargin + lp.width / 2f, lp.topMargin + lp.height / 2f };
	}

	/**
	 * Touches the screen area: down on the centre of screen from, lifted at (x, y).
	 */
	void drag(int from, float x, float y) {
		// Events go to the container holding all screens, not to a screen, because the container
		// decides between select, swap and delete from where the finger lifts.
		View area = main.findViewById(R.id.absolutelay_videowindown);
		float[] down = center(from);
		long now = SystemClock.uptimeMillis();
		// Down at time 0, move at 50 ms and up at 100 ms, all at the target point, so one gesture
		// carries the whole drag.
		area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, down[0], down[1], 0));
		area.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(int index) {
		// A drag that ends where it started, so taps go through the same touch handling as swaps
		// and the delete bar.
		drag(index, center(index)[0], center(index)[1]);
	}

	/**
	 * Plays channel position of the shown host on the selected screen and waits until it plays.
	 */
	void play(int position) throws InterruptedException {
		ListView channels = (ListView) main.findViewById(R.id.ltv_videoplay_channellist);
		// Clicks with a null item view, passing the position as the id; the channel opens on the
		// screen currently selected.
		channels.performItemClick(null, position, position);
		int index = view.getCurScreenIndex();
		// Both must hold: keepOnLine turns true when the stream is asked for, while the status
		// text only clears once playing has started.
		waitFor(() -> controller.keepOnLine(index) && status(index).isEmpty());
	}

	@Test
	public void defaultHostThenAnotherHostAndItsChannelStatus() throws Exception {
		ListView channels = (ListView) main.findViewById(R.id.ltv_videoplay_channellist);
		// Six rows, matching Shop's six channels in WORLD rather than the channel count 0 given to
		// add.
		assertEquals(6, channels.getAdapter().getCount());
		// the host list offers the online hosts; an IP camera plays at once on the selected screen
		click(R.id.et_video_selecthost);
		ListView hosts = (ListView) popup().getContentView().findViewById(R.id.ltv_select_hostlist);
		// Only Shop and Cam are listed, because Garage is offline in WORLD.
		assertEquals(2, hosts.getAdapter().getCount());
		assertEquals("Cam", hosts.getAdapter().getItem(1));
		hosts.performItemClick(null, 1, 1);
		assertEquals("Cam", text(R.id.et_video_selecthost));
		waitFor(() -> "Cam-Desk".equals(caption(0)) && status(0).isEmpty());
		// another host: its channel status is read from the device now and every 20 s
		Host shop = LogonController.getInstance().getHostById(SHOP);
		// Set locally to 1 so the later wait can only pass if the status is read again from the
		// device, where Till's status is 0.
		shop.getChannels().get(1).setStatus(1);
		click(R.id.et_video_selecthost);
		// The ListView captured from the first popup still drives the selection here.
		hosts.performItemClick(null, 0, 0);
		assertEquals("Shop", text(R.id.et_video_selecthost));
		waitFor(() -> shop.getChannels().get(1).getStatus() == 0);
		TextView till = (TextView) channels.getAdapter().getView(1, null, channels);
		// A channel with status 0 is drawn in dark gray in the channel list.
		assertEquals(main.getResources().getColor(android.R.color.darker_gray), till.getCurrentTextColor());
	}

	@Test
	public void playsChannelsWithTheirFailuresClosesAndDisconnects() throws Exception {
		play(0);
		assertEquals("Shop-Door", caption(0));
		// the bit rate of the sub stream, 256 kbit/s
		waitFor(() -> "31k/s".equals(screen(0).flowTxt.getText().toString()));
		ListView channels = (ListView) main.findViewById(R.id.ltv_videoplay_channellist);
		TextView door = (TextView) channels.getAdapter().getView(0, null, channels);
		assertEquals(main.getResources().getColor(R.color.device_videoplay_shape_move), door.getCurrentTextColor());
		// no video signal on the device
		tap(1);
		assertEquals(1, view.getCurScreenIndex());
		channels.performItemClick(null, 1, 1);
		waitFor(() -> "无视频信号".equals(status(1)));
		// no right to the channel
		tap(2);
		channels.performItemClick(null, 4, 4);
		// The refused channel opens nothing, so screen 2 keeps an empty caption.
		assertEquals("没有该通道的权限", toast());
		assertEquals("", caption(2));
		// dragging screen 0 up onto the delete bar closes it
		drag(0, center(0)[0], 5);
		assertEquals("", caption(0));
		assertFalse(controller.keepOnLine(0));
		door = (TextView) channels.getAdapter().getView(0, null, channels);
		assertEquals(main.getResources().getColor(R.color.mainframe_videoplay_edittext_font), door.getCurrentTextColor());
		// disconnect clears every shown screen
		tap(3);
		// Back plays on screen 3, which the tap before selected.
		play(5);
		click(R.id.img_disconnectionall);
		assertEquals("", caption(3));
		// Disconnect also clears the status left by Till on screen 1, not just the playing
		// screens.
		assertEquals("", status(1));
		assertFalse(controller.keepOnLine(3));
		// the host goes offline
		world(WORLD.replace("\"type\":0,", "\"type\":0,\"online\":false,"));
		LogonController.getInstance().setThreadLoopType(1);
		// A logon fd of -1 shows the forced logon pass found the host offline.
		waitFor(() -> LogonController.getInstance().getLogonFd(SHOP) == -1);
		channels.performItemClick(null, 0, 0);
		// Screen 3 is still selected after the disconnect, so the offline status appears there.
		assertEquals("设备不在线", status(3));
	}

	@Test
	public void splitsSelectsDoubleTapsSwapsAndPagesScreens() throws Exception {
		// a long press on the host name plays its first online channels on the shown screens
		main.findViewById(R.id.et_video_selecthost).performLongClick();
		waitFor(() -> controller.keepOnLine(2));
		// Door, Gate and Hall fill screens 0 to 2; Till is not among them and Yard is refused with
		// the no-right toast, so screen 3 stays empty.
		assertEquals("Shop-Door,Shop-Gate,Shop-Hall,", caption(0) + "," + caption(1) + "," + caption(2) + "," + caption(3));
		assertEquals("没有该通道的权限", toast());
		click(R.id.btn_videoplay_ninesplitscreen);
		assertEquals(9, view.getScreenCount());
		assertEquals(View.VISIBLE, screen(8).getVisibility());
		waitFor(() -> controller.keepOnLine(0) && status(0).isEmpty());
		// a tap selects a screen, a second tap makes it the only one, and two more bring the split back
		tap(1);
		assertEquals(1, view.getCurScreenIndex());
		// A second tap on the already selected screen leaves it as the only one and hides the
		// rest.
		tap(1);
		assertEquals(1, view.getScreenCount());
		assertEquals(View.GONE, screen(0).getVisibility());
		// Hidden screens also stop their streams, not only their views.
		assertFalse(controller.keepOnLine(0));
		tap(1);
		tap(1);
		assertEquals(9, view.getScreenCount());
		waitFor(() -> controller.keepOnLine(0));
		// dragging screen 0 onto screen 1 swaps them
		click(R.id.btn_videoplay_foursplitscreen);
		// Lifting over another screen's centre swaps the two channels instead of closing either.
		drag(0, center(1)[0], center(1)[1]);
		assertEquals("Shop-Gate", caption(0));
		assertEquals("Shop-Door", caption(1));
		// paging: the next online channels with the right to play, filled back from the last one
		click(R.id.img_videoplay_next);
		waitFor(() -> controller.keepOnLine(3));
		// The next page starts from Back and fills back through Hall, Gate and Door, skipping the
		// refused Yard and the Till channel, so the page order is reversed.
		assertEquals("Shop-Back,Shop-Hall,Shop-Gate,Shop-Door", caption(0) + "," + caption(1) + "," + caption(2) + "," + caption(3));
		click(R.id.img_videoplay_next);
		assertEquals("已经是最后一页", toast());
		click(R.id.img_videoplay_previous);
		assertEquals("已经是第一页", toast());
		// Neither paging toast changes the page, so screen 0 still shows Back.
		assertEquals("Shop-Back", caption(0));
	}

	int files(int type) {
		int count = 0;
		for (RecodeFile file : BusinessController.getInstance().getAllRecordFiles()) {
			// Counts only stored files of the given type whose file on disk is longer than 40
			// bytes; a missing file has length 0 and never counts.
			count += file.getiFileType() == type && new File(file.getStrFileName()).length() > 40 ? 1 : 0;
		}
		return count;
	}

	@Test
	public void oneScreenSnapshotRecordSoundTalkPtzStreamsImageAndDecoding() throws Exception {
		play(0);
		View sound = main.findViewById(R.id.img_videoplay_sound);
		// Sound starts on whenever a channel plays.
		assertTrue(sound.isSelected());
		click(R.id.img_videoplay_sound);
		assertFalse(sound.isSelected());
		// a snapshot is kept in the record files and shown as a thumbnail
		click(R.id.catchpicture);
		assertEquals(1, files(1));
		assertTrue(popup().isShowing());
		// split snapshot: one picture of each playing screen
		SystemConfig config = BusinessController.getInstance().getSystemConfig();
		// With the flag set, one click takes a picture of each playing screen: screens 0 and 1
		// give two more, three in all.
		config.setSplit_snap(1);
		BusinessController.getInstance().setSystemConfig(config);
		tap(1);
		play(5);
		click(R.id.catchpicture);
		assertEquals(3, files(1));
		// Screen 0 is selected again so the recording and the later controls act on Shop's Door.
		tap(0);
		// a recording grows while it runs and is kept when it stops
		click(R.id.img_videoplay_record);
		assertTrue(main.findViewById(R.id.img_videoplay_record).isSelected());
		// Polls the record directory for a file named from Shop's id that has grown past 40 bytes,
		// proving data is written while recording runs.
		waitFor(() -> new File(AppMacro.RECORDFILE_PATH).listFiles((dir, name) -> name.startsWith(SHOP) && new File(dir, name).length() > 40).length > 0);
		click(R.id.img_videoplay_record);
		assertFalse(main.findViewById(R.id.img_videoplay_record).isSelected());
		assertEquals(1, files(0));
		// talk with the device, chosen in the talk type picker
		click(R.id.img_videoplay_talk);
		popup().getContentView().findViewById(R.id.videoplay_talk_type_nvr).performClick();
		assertTrue(main.findViewById(R.id.img_videoplay_talk).isSelected());
		click(R.id.img_videoplay_talk);
		assertFalse(main.findViewById(R.id.img_videoplay_talk).isSelected());
		// PTZ panel
		click(R.id.img_videoplay_ptz);
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_videoplay_ptz).getVisibility());
		click(R.id.img_videoplay_ptz);
		assertEquals(View.GONE, main.findViewById(R.id.ll_videoplay_ptz).getVisibility());
		// main stream, then a custom bit rate of 2048 kbit/s
		click(R.id.img_videoplay_clarity);
		// Item 1 of the clarity dialog switches to the main stream, which shows a higher flow.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> "125k/s".equals(screen(0).flowTxt.getText().toString()));
		click(R.id.btn_videoplay_customstream);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The main stream offers four resolutions (max index 3), against three for the sub stream
		// in customStreamTablesAndTheAdminOnlyRule.
		assertEquals(3, ((NumberPicker) dialog.findViewById(R.id.reso_ratio_wv)).getMaxValue());
		((NumberPicker) dialog.findViewById(R.id.code_rate_wv)).setValue(5);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "250k/s".equals(screen(0).flowTxt.getText().toString()));
		// image parameters: read from the device, saved, read back
		click(R.id.img_videoplay_videoparam);
		View panel = popup().getContentView();
		TextView brightness = (TextView) panel.findViewById(R.id.brightnesstext);
		((SeekBar) panel.findViewById(R.id.brightness)).setProgress(70);
		// The label follows the seek bar as it moves, before anything is saved.
		assertEquals("70", brightness.getText().toString());
		panel.findViewById(R.id.btnsave).performClick();
		waitFor(() -> "设置成功".equals(toast()));
		panel.findViewById(R.id.btnacquiesce).performClick();
		popup().dismiss();
		click(R.id.img_videoplay_videoparam);
		// Polls the TextView taken from the first opening, so the check relies on the same panel
		// content being shown again with the value read back.
		waitFor(() -> "70".equals(brightness.getText().toString()));
		popup().dismiss();
		// hardware decoding on and off: the stream restarts each time
		click(R.id.img_videoplay_hardware);
		// The restart status is set as soon as the button is clicked and clears once the stream
		// plays again.
		assertEquals("开始播放", status(0));
		waitFor(() -> status(0).isEmpty());
		click(R.id.img_videoplay_hardware);
		assertEquals("开始播放", status(0));
	}

	@Test
	public void imageParametersSaveAgainAfterTheHostWasLoggedOff() throws Exception {
		play(0);
		world(WORLD.replace("\"type\":0,", "\"type\":0,\"online\":false,"));
		LogonController.getInstance().setThreadLoopType(1);
		waitFor(() -> LogonController.getInstance().getLogonFd(SHOP) == -1);
		click(R.id.img_videoplay_videoparam);
		View panel = popup().getContentView();
		// no logon to save with
		panel.findViewById(R.id.btnsave).performClick();
		world(WORLD);
		LogonController.getInstance().setThreadLoopType(1);
		// Waits for the forced logon pass to log Shop on again before saving.
		waitFor(() -> LogonController.getInstance().getLogonFd(SHOP) != -1);
		panel.findViewById(R.id.btnsave).performClick();
		waitFor(() -> "设置成功".equals(toast()));
	}

	String groupRow(ListView groups, int position, int id) {
		// The list has header or footer views, so its adapter is a HeaderViewListAdapter and rows
		// come from the wrapped one.
		ListAdapter adapter = ((HeaderViewListAdapter) groups.getAdapter()).getWrappedAdapter();
		adapter.getView(position, null, groups).findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// A fresh row is built after idling so it shows the updated name and count, read together,
		// for example G1 and (1) as G1(1).
		View row = adapter.getView(position, null, groups);
		return ((TextView) row.findViewById(R.id.txt_groupname)).getText() + "" + ((TextView) row.findViewById(R.id.txt_groupchannelcount)).getText();
	}

	void nameGroup(int button, String name) {
		popup().getContentView().findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void favouritesListPlayAddAndSaveGroups() throws Exception {
		play(0);
		tap(1);
		play(2);
		tap(0);
		click(R.id.img_title_favoriteitem);
		ListView groups = (ListView) popup().getContentView().findViewById(R.id.listView_favorite);
		// No groups exist, since clear removed them before the test.
		assertEquals(0, ((HeaderViewListAdapter) groups.getAdapter()).getWrappedAdapter().getCount());
		// the selected screen's channel as a new group, then all screens as another
		nameGroup(R.id.txt_video_channelcollection, "G1");
		assertEquals("G1(1)", groupRow(groups, 0, R.id.txt_groupchannelcount));
		nameGroup(R.id.txt_video_viewcollection, "All");
		assertEquals("All(2)", groupRow(groups, 1, R.id.txt_groupchannelcount));
		nameGroup(R.id.txt_video_viewcollection, "G1");
		// A second group with an existing name is refused with a toast and not added.
		assertEquals("分组名称已存在", toast());
		// a tap on a group's name adds the selected screen's channel to it
		groupRow(groups, 0, R.id.txt_groupname);
		// Door from screen 0 is already in G1, so nothing is added.
		assertEquals("该通道已在收藏夹中", toast());
		tap(1);
		// Screen 1's Gate is new to G1, so its count grows to two.
		assertEquals("G1(2)", groupRow(groups, 0, R.id.txt_groupname));
		assertEquals("添加成功", toast());
		// playing a group replaces what plays
		click(R.id.img_disconnectionall);
		groupRow(groups, 1, R.id.imgbtn_groupplay);
		// Playing a group closes the favourites popup and fills the screens from the group in
		// order.
		assertFalse(popup().isShowing());
		waitFor(() -> controller.keepOnLine(1));
		assertEquals("Shop-Door,Shop-Gate", caption(0) + "," + caption(1));
	}

	void rotate(String qualifier) {
		RuntimeEnvironment.setQualifiers(qualifier);
		// onConfigurationChanged is called directly with the new configuration, then the looper is
		// idled so the layout changes are applied.
		main.onConfigurationChanged(main.getResources().getConfiguration());
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void guideFullScreenAndPauseResume() throws Exception {
		// four guide pictures on the first open, each closed by its button
		ViewGroup content = (ViewGroup) main.findViewById(R.id.guided_content_view).getParent();
		for (int i = 0; i < 4; i++) {
			// Each guide picture is the third child of the content view; clicking it removes it
			// and the next one takes its place.
			assertEquals(3, content.getChildCount());
			content.getChildAt(2).performClick();
		}
		// After four guides only the content remains, and the preference marks the screen as
		// guided so they do not show again.
		assertEquals(1, content.getChildCount());
		assertTrue(MyPreferences.activityIsGuided(main, MfrmVideoPlayController.class.getName()));
		// full screen and back
		click(R.id.img_videoplay_fullscreen);
		// The button only requests landscape; rotate then applies the landscape configuration.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
		rotate("+land");
		assertEquals(View.GONE, main.findViewById(R.id.ll_videoplay_title).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_videoplay_hor_menu).getVisibility());
		// in landscape full screen leaves only the screens, until one is tapped
		click(R.id.img_videoplay_fullscreen);
		// Full screen in landscape hides the bottom menu as well, until a screen is tapped.
		assertEquals(View.GONE, main.findViewById(R.id.videoplaybottom).getVisibility());
		tap(0);
		assertEquals(View.VISIBLE, main.findViewById(R.id.videoplaybottom).getVisibility());
		click(R.id.img_videoplay_exitfullscreen);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
		rotate("+port");
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_videoplay_title).getVisibility());
		// leaving the screen stops what plays, coming back plays it again, from the default host too
		play(0);
		tap(1);
		play(2);
		click(R.id.relativelay_remoteconfig);
		// Switching to remote config stops what was playing and clears the captions.
		assertEquals("", caption(0));
		assertFalse(controller.keepOnLine(0));
		click(R.id.relativelay_videoplay);
		// Coming back first shows the reconnect status, then both earlier channels play again.
		assertEquals("正在重新连接", status(0));
		waitFor(() -> controller.keepOnLine(0) && controller.keepOnLine(1));
		assertEquals("Shop-Door,Shop-Gate", caption(0) + "," + caption(1));
	}

	@Test
	public void handOversAlarmAddedHostCaptureRemotePlayAndQrCode() throws Exception {
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		// an alarm's channel plays on one screen; an offline host's shows that
		Alarm alarm = new Alarm();
		alarm.setStrHostId(SHOP);
		alarm.setiChannelNum(5);
		// The alarm is handed over while the activity is paused and acted on when it resumes, with
		// a single screen showing channel 5, Back.
		instrumentation.callActivityOnPause(main);
		controller.setAlarmInfoFromAlarmUI(0, alarm);
		instrumentation.callActivityOnResume(main);
		assertEquals(1, view.getScreenCount());
		assertEquals("Shop-Back", caption(0));
		alarm.setStrHostId(GARAGE);
		alarm.setiChannelNum(0);
		instrumentation.callActivityOnPause(main);
		controller.setAlarmInfoFromAlarmUI(0, alarm);
		instrumentation.callActivityOnResume(main);
		// Garage is offline in WORLD, so its alarm channel shows the offline status instead of
		// playing.
		assertEquals("设备不在线", status(0));
		// a newly added host is previewed as soon as it is online
		instrumentation.callActivityOnPause(main);
		controller.setHostInfoFromAddDevideUI(1, LogonController.getInstance().getHostById(CAM));
		instrumentation.callActivityOnResume(main);
		// The progress bar shows while the added host is waited for and is hidden once its channel
		// plays.
		assertEquals(View.VISIBLE, view.circleProgressBarView.getVisibility());
		waitFor(() -> "Cam-Desk".equals(caption(0)) && controller.keepOnLine(0));
		assertEquals(View.GONE, view.circleProgressBarView.getVisibility());
		assertEquals("Cam", text(R.id.et_video_selecthost));
		// the capture opens in the picture viewer
		waitFor(() -> status(0).isEmpty());
		click(R.id.catchpicture);
		popup().getContentView().performClick();
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(MfrmShowImageController.class.getName(), next.getComponent().getClassName());
		// Clicking the thumbnail popup starts the picture viewer with a list of one capture.
		assertEquals(1, ((List<?>) next.getSerializableExtra("list")).size());
		click(R.id.img_video_qrcode);
		next = Shadows.shadowOf(main).getNextStartedActivity();
		assertEquals(MfrmQRCode.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("isFormVideoPlay", 0));
		// remote play gets the selected screen's channel
		click(R.id.img_videoplay_remoteplay);
		assertTrue(MainActivity.contentFragment instanceof MfrmRemotePlayController);
		// The remote play info text starts with the selected screen's caption followed by a line
		// break.
		assertTrue(text(R.id.txt_remoteplay_info).startsWith("Cam-Desk\n"));
	}

	@Test
	public void rightsOfPtzAndTalkAndAHigherUserHoldingThePtz() throws Exception {
		play(2);
		click(R.id.img_videoplay_ptz);
		assertEquals("没有权限", toast());
		// Gate refuses PTZ, so the panel stays hidden.
		assertEquals(View.GONE, main.findViewById(R.id.ll_videoplay_ptz).getVisibility());
		tap(1);
		play(3);
		click(R.id.img_videoplay_talk);
		popup().getContentView().findViewById(R.id.videoplay_talk_type_ipc).performClick();
		// Hall refuses IPC talk, so the talk button stays unselected.
		assertEquals("设备不支持", toast());
		assertFalse(main.findViewById(R.id.img_videoplay_talk).isSelected());
		// PTZ on a channel held by a higher user: the first refused move tells so, and nothing more
		// is sent until a stop; code 10 sends nothing
		click(R.id.img_videoplay_ptz);
		ViewGroup panel = (ViewGroup) main.findViewById(R.id.ll_videoplay_ptz);
		// Tag 2 is the up button; in ptzDirectionsTurnTheCamera it tilts the camera up.
		View up = panel.findViewWithTag("2");
		int toasts = ShadowToast.shownToastCount();
		// Moves are only sent when the PTZ timer allows, so each press is preceded by a wait for
		// that tick.
		ptzTick();
		press(up, MotionEvent.ACTION_DOWN);
		assertEquals("云台正被更高级别的用户控制", toast());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		ptzTick();
		press(up, MotionEvent.ACTION_DOWN);
		// The up is the stop; the second refused down before it adds no toast.
		press(up, MotionEvent.ACTION_UP);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		ptzTick();
		// Code 10 is sent straight to the controller and must not add a toast.
		controller.onMoveEventPTZ(1, 10, 5);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		press(panel.findViewWithTag("107"), MotionEvent.ACTION_DOWN);
		// The refused move after the stop toasts again, bringing the count to two.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
	}

	@Test
	public void ptzDirectionsTurnTheCamera() throws Exception {
		play(0);
		click(R.id.img_videoplay_ptz);
		ViewGroup panel = (ViewGroup) main.findViewById(R.id.ll_videoplay_ptz);
		// a button's direction, then the signs of the camera's pan, tilt, zoom and focus moves
		int[][] moves = { { 1, -1, 0, 0, 0 }, { 2, 0, 1, 0, 0 }, { 3, 1, 0, 0, 0 }, { 4, 0, -1, 0, 0 },
				{ 5, -1, 1, 0, 0 }, { 6, 1, 1, 0, 0 }, { 7, 1, -1, 0, 0 }, { 8, -1, -1, 0, 0 },
				{ 105, 0, 0, 0, 1 }, { 106, 0, 0, 0, -1 }, { 107, 0, 0, 1, 0 }, { 108, 0, 0, -1, 0 } };
		for (int[] move : moves) {
			// The device reports its PTZ position as JSON with integer pan, tilt, zoom and focus
			// fields, read before and after each press.
			JSONObject before = new JSONObject(BusinessJNIAPI.GetInstance().buss_sdk_ptz_position(SHOP, 0));
			ptzTick();
			press(panel.findViewWithTag(String.valueOf(move[0])), MotionEvent.ACTION_DOWN);
			press(panel.findViewWithTag(String.valueOf(move[0])), MotionEvent.ACTION_UP);
			JSONObject after = new JSONObject(BusinessJNIAPI.GetInstance().buss_sdk_ptz_position(SHOP, 0));
			String[] axes = { "pan", "tilt", "zoom", "focus" };
			for (int i = 0; i < axes.length; i++) {
				// Only the sign of each change is compared, so the step size of a move does not
				// matter.
				assertEquals(move[0] + " " + axes[i], move[i + 1], Integer.signum(after.getInt(axes[i]) - before.getInt(axes[i])));
			}
		}
	}

	/** Waits for the PTZ timer's tick that lets the next move go out. */
	void ptzTick() throws Exception {
		// The private flag is read through reflection because the test has no other way to see
		// when the timer allows the next command.
		Field tick = MfrmVideoPlayController.class.getDeclaredField("sendPtzCmd");
		tick.setAccessible(true);
		waitFor(() -> {
			try {
				return tick.getBoolean(controller);
			} catch (IllegalAccessException e) {
				// A reflection failure becomes a test failure instead of an unchecked wait.
				throw new AssertionError(e);
			}
		});
	}

	void press(View button, int action) {
		long now = SystemClock.uptimeMillis();
		// Coordinates 1, 1 are relative to the button, so the touch lands inside it.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void customStreamTablesAndTheAdminOnlyRule() throws Exception {
		play(0);
		// sub stream: three resolutions; the first bit rate is 64 kbit/s
		click(R.id.btn_videoplay_customstream);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The sub stream offers three resolutions (max index 2).
		assertEquals(2, ((NumberPicker) dialog.findViewById(R.id.reso_ratio_wv)).getMaxValue());
		((NumberPicker) dialog.findViewById(R.id.reso_ratio_wv)).setValue(2);
		((NumberPicker) dialog.findViewById(R.id.frame_rate_wv)).setValue(4);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The smallest resolution with the chosen frame rate gives the lowest flow of the tests.
		waitFor(() -> "7k/s".equals(screen(0).flowTxt.getText().toString()));
		// a host not logged in as admin may not change it
		click(R.id.et_video_selecthost);
		((ListView) popup().getContentView().findViewById(R.id.ltv_select_hostlist)).performItemClick(null, 1, 1);
		waitFor(() -> "Cam-Desk".equals(caption(0)) && status(0).isEmpty());
		click(R.id.btn_videoplay_customstream);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Cam is logged in as guest, so confirming the custom stream is refused with the
		// unsupported toast.
		assertEquals("设备不支持", toast());
	}
}
