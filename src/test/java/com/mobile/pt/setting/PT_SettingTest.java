/*
 * Walks the settings, help and about, and file management parts of the main activity as admin, a
 * user with no platform id, and ends by exiting the login. The helper click clicks a view of main
 * and idles the main looper so fragment changes finish before the next lookup. Order matters: the
 * device-list step stores op in place of admin, so the exit at the end is checked against op.
 */
package com.mobile.pt.setting;

import static com.mobile.pt.PtApp.started;
import static com.mobile.pt.PtApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.R;
import com.mobile.mainframe.about.MfrmHelpController;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.PtApp;
import com.mobile.pt.device.PT_MfrmDeviceListController;
import com.mobile.pt.login.PT_MfrmLoginController;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.pt.utils.PT_SystemConfigUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The PT local settings (alarm row, incognito device list, exit login), help and about, file
 * management, for a user whose platform sends no alarms (no platform id).
 */
@RunWith(RobolectricTestRunner.class)
public class PT_SettingTest {
	private MainActivity main;

	@After
	public void restoreWorld() {
		PtApp.restoreWorld();
	}

	/**
	 * The clicked view is returned; the idle runs what the click posted.
	 */
	private View click(int id) {
		View view = main.findViewById(id);
		view.performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	@Test
	public void settingsHelpAboutFilesAndExitLogin() throws Exception {
		PtApp.world(PtApp.world());
		main = PtApp.main("admin");
		click(R.id.relativelay_alarmmanage);
		// With no platform id the alarm row gives a toast instead of opening the alarms.
		assertEquals(main.getString(R.string.alarm_platform_not_support), ShadowToast.getTextOfLatestToast());

		click(R.id.relativelay_localconfig);
		// The alarm message row is hidden for this user.
		assertEquals(View.GONE, main.findViewById(R.id.ll_localsetting_alarm_message).getVisibility());
		// This switch turns incognito on.
		click(R.id.pt_imgbtn_localsetting_incognito_enableswitch);
		assertTrue(PT_SystemConfigUtils.getIncognito(main));
		// the device list (of a user with a platform), browsed without trace, opens at the platform again
		PTUser op = new PTUser();
		op.setUserName("op");
		op.setUserId("u7");
		op.setPlatformId("p7");
		PT_LoginUtils.saveUserInfo(main, op);
		// Both rounds open at the root with a single crumb, even though the first round entered
		// row 0. With incognito on, the position is not kept.
		for (int i = 0; i < 2; i++) {
			Activity devices = Robolectric.buildActivity(PT_MfrmDeviceListController.class).setup().get();
			ListView list = (ListView) devices.findViewById(R.id.listView);
			waitFor(() -> list.getCount() == 2);
			assertEquals(1, ((LinearLayout) devices.findViewById(R.id.crumbs_device_list)).getChildCount());
			list.performItemClick(null, 0, 0);
			devices.finish();
		}

		click(R.id.relativelay_helpabout);
		// The QR code, feedback and version check rows are hidden.
		for (int id : new int[] { R.id.img_qrcodepic, R.id.relativelayout_helpabout_feedback, R.id.relativelayout_helpabout_versioncheck }) {
			assertEquals(View.GONE, main.findViewById(id).getVisibility());
		}
		click(R.id.relativelayout_helpabout_help);
		Activity help = Robolectric.buildActivity(MfrmHelpController.class, started(main)).setup().get();
		// The help's device management part is collapsed to height 0, while video play stays
		// visible.
		assertEquals(0, help.findViewById(R.id.relativelayout_help_devicemanage).getLayoutParams().height);
		assertEquals(View.VISIBLE, help.findViewById(R.id.relativelayout_help_videoplay).getVisibility());

		click(R.id.relativelay_filemanage);
		// The file manager's search button is hidden.
		assertEquals(View.GONE, main.findViewById(R.id.btn_filemanage_up_seach).getVisibility());

		click(R.id.relativelay_localconfig);
		// Exit asks for confirmation, and the positive button is pressed.
		click(R.id.pt_ll_localsetting_exit_login);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent next = started(main);
		assertEquals(PT_MfrmLoginController.class.getName(), next.getComponent().getClassName());
		// The login screen is handed the stored user op, which is then marked logged out; push is
		// stopped and its tags cleared.
		assertEquals("op", ((PTUser) next.getSerializableExtra("PTUser")).getUserName());
		assertTrue(PT_LoginUtils.getUserInfo(main).isLogOut());
		assertTrue(JPushInterface.isPushStopped(main));
		assertTrue(JPushInterface.getTags(main).isEmpty());
	}
}
