package com.mobile.device.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.common.vo.Host;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;
import com.mobile.wiget.business.LogonController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {
	static final String SHOP = "1111111111111111111111", CAM = "2222222222222222222222", GARAGE = "3333333333333333333333";
	static final String WORLD = "{\"devices\":[{\"p2p\":\"" + SHOP + "\",\"password\":\"a\",\"type\":0,\"channels\":[{\"caption\":\"Door\"},"
			+ "{\"caption\":\"Till\",\"status\":0},{\"caption\":\"Gate\",\"ptz\":0},{\"caption\":\"Hall\",\"ptzHeldBy\":9,\"frontTalk\":0},"
			+ "{\"caption\":\"Yard\",\"realplay\":0},{\"caption\":\"Back\"}]},"
			+ "{\"p2p\":\"" + CAM + "\",\"user\":\"guest\",\"password\":\"a\",\"type\":1,\"channels\":[{\"caption\":\"Desk\"}]},"
			+ "{\"p2p\":\"" + GARAGE + "\",\"online\":false,\"channels\":[{}]}]}";
	private final String defaultWorld = System.getProperty("easylive.world");
	MainActivity main;
	MfrmVideoPlayController controller;
	MfrmVideoPlay view;

	@Before
	public void start() throws Exception {
		// a fresh controller for each test: the singletons live for the whole JVM
		for (Class<?> c : new Class<?>[] { MfrmVideoPlayController.class, MfrmRemotePlayController.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		world(WORLD);
		add(SHOP, "Shop", "admin", 0);
		add(CAM, "Cam", "guest", 0);
		add(GARAGE, "Garage", "admin", 1);
		main = AppStart.launch(MainActivity.class, 20000);
		controller = MfrmVideoPlayController.getInstance();
		view = (MfrmVideoPlay) main.findViewById(R.id.device_video_videoplayview);
		// the first online host with channels is shown
		waitFor(() -> "Shop".equals(text(R.id.et_video_selecthost)));
	}

	@After
	public void restoreWorld() {
		controller.onDestroyView();
		System.setProperty("easylive.world", defaultWorld);
	}

	static void world(String json) throws Exception {
		File world = File.createTempFile("world", ".json");
		world.deleteOnExit();
		Files.write(world.toPath(), json.getBytes("UTF-8"));
		System.setProperty("easylive.world", world.getPath());
		BusinessController.getInstance().init(AppMacro.DATABASE_PATH + "easycloud.db", AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, "", 1);
	}

	static void add(String id, String caption, String user, int channelCount) {
		Host host = new Host();
		host.setStrId(id);
		host.setStrProductId(id);
		host.setStrCaption(caption);
		host.setUsername(user);
		host.setPassword("a");
		host.setiChannelCount(channelCount);
		BusinessController.getInstance().addLocalP2PHost(host);
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	void click(int id) {
		main.findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	VideoScreenView screen(int index) {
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
		return new float[] { lp.leftMargin + lp.width / 2f, lp.topMargin + lp.height / 2f };
	}

	/**
	 * Touches the screen area: down on the centre of screen from, lifted at (x, y).
	 */
	void drag(int from, float x, float y) {
		View area = main.findViewById(R.id.absolutelay_videowindown);
		float[] down = center(from);
		long now = SystemClock.uptimeMillis();
		area.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, down[0], down[1], 0));
		area.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
		area.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	void tap(int index) {
		drag(index, center(index)[0], center(index)[1]);
	}

	/**
	 * Plays channel position of the shown host on the selected screen and waits until it plays.
	 */
	void play(int position) throws InterruptedException {
		ListView channels = (ListView) main.findViewById(R.id.ltv_videoplay_channellist);
		channels.performItemClick(null, position, position);
		int index = view.getCurScreenIndex();
		waitFor(() -> controller.keepOnLine(index) && status(index).isEmpty());
	}

	@Test
	public void defaultHostThenAnotherHostAndItsChannelStatus() throws Exception {
		ListView channels = (ListView) main.findViewById(R.id.ltv_videoplay_channellist);
		assertEquals(6, channels.getAdapter().getCount());
		// the host list offers the online hosts; an IP camera plays at once on the selected screen
		click(R.id.et_video_selecthost);
		ListView hosts = (ListView) popup().getContentView().findViewById(R.id.ltv_select_hostlist);
		assertEquals(2, hosts.getAdapter().getCount());
		assertEquals("Cam", hosts.getAdapter().getItem(1));
		hosts.performItemClick(null, 1, 1);
		assertEquals("Cam", text(R.id.et_video_selecthost));
		waitFor(() -> "Cam-Desk".equals(caption(0)) && status(0).isEmpty());
		// another host: its channel status is read from the device now and every 20 s
		Host shop = LogonController.getInstance().getHostById(SHOP);
		shop.getChannels().get(1).setStatus(1);
		click(R.id.et_video_selecthost);
		hosts.performItemClick(null, 0, 0);
		assertEquals("Shop", text(R.id.et_video_selecthost));
		waitFor(() -> shop.getChannels().get(1).getStatus() == 0);
		TextView till = (TextView) channels.getAdapter().getView(1, null, channels);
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
		assertEquals("没有该通道的权限", toast());
		assertEquals("", caption(2));
		// dragging screen 0 up onto the delete bar closes it
		drag(0, center(0)[0], 5);
		assertEquals("", caption(0));
		assertEquals(false, controller.keepOnLine(0));
		door = (TextView) channels.getAdapter().getView(0, null, channels);
		assertEquals(main.getResources().getColor(R.color.mainframe_videoplay_edittext_font), door.getCurrentTextColor());
		// disconnect clears every shown screen
		tap(3);
		play(5);
		click(R.id.img_disconnectionall);
		assertEquals("", caption(3));
		assertEquals("", status(1));
		assertEquals(false, controller.keepOnLine(3));
		// the host goes offline
		world(WORLD.replace("\"type\":0,", "\"type\":0,\"online\":false,"));
		LogonController.getInstance().setThreadLoopType(1);
		waitFor(() -> LogonController.getInstance().getLogonFd(SHOP) == -1);
		channels.performItemClick(null, 0, 0);
		assertEquals("设备不在线", status(3));
	}

	@Test
	public void splitsSelectsDoubleTapsSwapsAndPagesScreens() throws Exception {
		// a long press on the host name plays its first online channels on the shown screens
		main.findViewById(R.id.et_video_selecthost).performLongClick();
		waitFor(() -> controller.keepOnLine(2));
		assertEquals("Shop-Door,Shop-Gate,Shop-Hall,", caption(0) + "," + caption(1) + "," + caption(2) + "," + caption(3));
		assertEquals("没有该通道的权限", toast());
		click(R.id.btn_videoplay_ninesplitscreen);
		assertEquals(9, view.getScreenCount());
		assertEquals(View.VISIBLE, screen(8).getVisibility());
		waitFor(() -> controller.keepOnLine(0) && status(0).isEmpty());
		// a tap selects a screen, a second tap makes it the only one, and two more bring the split back
		tap(1);
		assertEquals(1, view.getCurScreenIndex());
		tap(1);
		assertEquals(1, view.getScreenCount());
		assertEquals(View.GONE, screen(0).getVisibility());
		assertEquals(false, controller.keepOnLine(0));
		tap(1);
		tap(1);
		assertEquals(9, view.getScreenCount());
		waitFor(() -> controller.keepOnLine(0));
		// dragging screen 0 onto screen 1 swaps them
		click(R.id.btn_videoplay_foursplitscreen);
		drag(0, center(1)[0], center(1)[1]);
		assertEquals("Shop-Gate", caption(0));
		assertEquals("Shop-Door", caption(1));
		// paging: the next online channels with the right to play, filled back from the last one
		click(R.id.img_videoplay_next);
		waitFor(() -> controller.keepOnLine(3));
		assertEquals("Shop-Back,Shop-Hall,Shop-Gate,Shop-Door", caption(0) + "," + caption(1) + "," + caption(2) + "," + caption(3));
		click(R.id.img_videoplay_next);
		assertEquals("已经是最后一页", toast());
		click(R.id.img_videoplay_previous);
		assertEquals("已经是第一页", toast());
		assertEquals("Shop-Back", caption(0));
	}
}
