/*
 * Plays platform channels in the main activity's live video view. Channels are chosen in the
 * device list, and the test checks each screen's caption and online state, PTZ and talk against
 * the platform's rights, and a favourite group in its Ex form replayed after disconnect all. It
 * also checks the menu this build shows. The helper caption reads the caption of the
 * VideoScreenView that wraps the surface at an index. The shared controller's view is torn down
 * before PtApp.restoreWorld after each test.
 */
package com.mobile.pt.videoplay;

import static com.mobile.pt.PtApp.started;
import static com.mobile.pt.PtApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.common.vo.FavouriteGroup;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.device.video.MfrmVideoPlay;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.device.video.VideoScreenView;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.PtApp;
import com.mobile.pt.device.PT_MfrmDeviceListController;
import com.mobile.wiget.business.BusinessController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * PT live video: the device list hands the chosen channels to the screens, which play them with
 * the platform's rights; favourites in their Ex form; disconnect all; the menu of this build.
 */
@RunWith(RobolectricTestRunner.class)
public class PT_VideoPlayTest {
	private MainActivity main;
	private MfrmVideoPlay view;

	@After
	public void restoreWorld() {
		MfrmVideoPlayController.getInstance().onDestroyView();
		PtApp.restoreWorld();
	}

	private void click(Activity a, int id) {
		a.findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private String caption(int index) {
		// The surface's parent must be a VideoScreenView, or the cast throws.
		return ((VideoScreenView) view.getShowScreenSurfaceView(index).getParent()).captionTxt.getText().toString();
	}

	private static String rowCaption(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.txt_pt_devicelist_caption)).getText().toString();
	}

	@Test
	public void deviceListPlaysTheChosenChannelsWithTheirRights() throws Exception {
		PtApp.world(PtApp.world());
		main = PtApp.main("op");
		view = (MfrmVideoPlay) main.findViewById(R.id.device_video_ptvideoplayview);
		MfrmVideoPlayController controller = MfrmVideoPlayController.getInstance();
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		click(main, R.id.pt_img_video_devicelist);
		// Main is paused, and the started intent, which carries FROM_VIDEOPLAY, builds the device
		// list, so the list knows it came from video play.
		instrumentation.callActivityOnPause(main);
		Intent next = started(main);
		assertEquals("FROM_VIDEOPLAY", next.getStringExtra("FROM"));
		Activity devices = Robolectric.buildActivity(PT_MfrmDeviceListController.class, next).setup().get();
		ListView list = (ListView) devices.findViewById(R.id.listView);
		// The root level has two rows, row 1 being Garage. Entering row 0 gives a level whose row
		// 0 is Shop door, with two crumbs.
		waitFor(() -> list.getCount() == 2);
		assertEquals("Garage", rowCaption(list, 1));
		list.performItemClick(null, 0, 0);
		waitFor(() -> list.getCount() == 2 && "Shop door".equals(rowCaption(list, 0)));
		assertEquals(2, ((LinearLayout) devices.findViewById(R.id.crumbs_device_list)).getChildCount());
		click(devices, R.id.btn_pt_device_list_play);
		// Play with nothing checked only gives a toast; after checking all, play closes the list.
		assertEquals(devices.getString(R.string.pt_device_check_null), ShadowToast.getTextOfLatestToast());
		click(devices, R.id.btn_check_pt_device_list_check_all);
		click(devices, R.id.btn_pt_device_list_play);
		assertTrue(devices.isFinishing());
		// not incognito: the list opens again where it was left
		Activity again = Robolectric.buildActivity(PT_MfrmDeviceListController.class).setup().get();
		assertEquals(2, ((LinearLayout) again.findViewById(R.id.crumbs_device_list)).getChildCount());
		instrumentation.callActivityOnResume(main);
		// Screen captions are the host caption, a dash, then the channel caption; both screens
		// must be online.
		waitFor(() -> "Shop-Shop door".equals(caption(0)) && "Shop-Shop till".equals(caption(1))
				&& controller.keepOnLine(0) && controller.keepOnLine(1));

		// PTZ needs the channel's right 5 (the till lacks it); talk the device's right 11
		view.onClickNumScreen(1);
		click(main, R.id.img_videoplay_ptz);
		assertEquals(main.getString(R.string.no_authority), ShadowToast.getTextOfLatestToast());
		view.onClickNumScreen(0);
		click(main, R.id.img_videoplay_ptz);
		assertTrue(view.isPtzOpen());
		waitFor(() -> ((VideoScreenView) view.getShowScreenSurfaceView(0).getParent()).statusTxt.getText().length() == 0);
		click(main, R.id.pt_img_talk);
		waitFor(() -> main.findViewById(R.id.pt_img_talk).isSelected());

		// a favourite group keeps the platform channel, and plays it again after disconnecting all
		String name = "door" + System.nanoTime();
		click(main, R.id.pt_img_video_hor_favorite);
		controller.onClickSaveGroupName(name, 0);
		FavouriteGroup group = null;
		// The last group with the name is kept; with none, group stays null and the next line
		// throws.
		for (FavouriteGroup g : BusinessController.getInstance().getAllFavoriteGroupEx()) {
			group = name.equals(g.getGroupName()) ? g : group;
		}
		// The stored channel keeps the platform channel's id and caption.
		assertEquals("pc1", group.getChannels().get(0).getStrId());
		assertEquals("Shop door", group.getChannels().get(0).getStrCaption());
		click(main, R.id.img_disconnectionall);
		assertFalse(controller.keepOnLine(0) || controller.keepOnLine(1));
		// Starts one channel from list index 0 on the single surface of screen 0.
		controller.onClickStartPlayFavoutite(group.getChannels(), 0, 1, new SurfaceView[] { view.getShowScreenSurfaceView(0) });
		waitFor(() -> "Shop-Shop door".equals(caption(0)) && controller.keepOnLine(0));
		BusinessController.getInstance().deleteFavoriteGroup(group.getGroupId());

		// the menu of this build shows remote play, which keeps the channel handed to it
		click(main, R.id.img_videoplay_remoteplay);
		assertTrue(MainActivity.contentFragment instanceof MfrmRemotePlayController);
		for (int id : new int[] { R.id.relativelay_videoplay, R.id.relativelay_remoteplay }) {
			click(main, id);
		}
		assertTrue(MainActivity.contentFragment instanceof MfrmRemotePlayController);
		assertTrue(((TextView) main.findViewById(R.id.txt_remoteplay_info)).getText().toString().startsWith("Shop-Shop door\n"));
		for (int id : new int[] { R.id.relativelay_devicemanage, R.id.relativelay_remoteconfig }) {
			// Device management and remote configuration have weight 0 in this build's menu.
			assertEquals(0, ((LinearLayout.LayoutParams) main.findViewById(id).getLayoutParams()).weight, 0);
		}
	}
}
