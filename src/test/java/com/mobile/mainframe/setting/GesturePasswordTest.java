/*
 * Tests the gesture password flows against the "pattern" SharedPreferences file, whose "pattern"
 * key holds the drawn node numbers as a string. Tests write or clear that key directly to put the
 * app in a locked or unlocked state. They then draw with SettingTestUtils.draw and check the
 * toast, the stored string and which activity starts next. Covered are setting a pattern,
 * unlocking at start, changing and clearing it, the forgot path through a device login, when the
 * lock comes back, and the length and confirmation rules.
 */
package com.mobile.mainframe.setting;

import static com.mobile.mainframe.setting.SettingTestUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.EasyLive.R;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class GesturePasswordTest {

	/**
	 * Opens the same file the app reads, so a write here is what the next screen sees.
	 */
	private static SharedPreferences pattern() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pattern", Context.MODE_PRIVATE);
	}

	/**
	 * Compares against the latest toast only, so a missing or later toast fails the check.
	 */
	private static void assertToast(int resId) {
		assertEquals(RuntimeEnvironment.getApplication().getString(resId), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setInSettings() throws Exception {
		MainActivity main = openSettings();
		TextView state = (TextView) main.findViewById(R.id.txt_already_setting_localsetting_password);
		assertEquals("未设置", state.getText().toString());
		MfrmGesturePasswordLockPictureActivity picture = clickAndFollow(main, R.id.ll_localsetting_password,
				MfrmGesturePasswordLockPictureActivity.class);
		// A pattern must be drawn twice to be saved. Nodes 1, 2, 3 and 6 are stored as the string
		// "1236".
		draw(picture, 1, 2, 3, 6);
		draw(picture, 1, 2, 3, 6);
		assertTrue(picture.isFinishing());
		assertEquals("1236", pattern().getString("pattern", null));
		// The caption is refreshed only when the fragment's onResume runs.
		main.getFragmentManager().findFragmentById(R.id.slidingpane_content).onResume();
		assertEquals("已设置", state.getText().toString());
	}

	@Test
	public void unlockAtStart() throws Exception {
		pattern().edit().putString("pattern", "1236").commit();
		MfrmGesturePasswordUnLockActivity unlock = AppStart.launch(MfrmGesturePasswordUnLockActivity.class, 20000);
		// The wrong pattern 1-4-7 gives an error toast and red hint text, and starts nothing. The
		// right one then opens MainActivity and finishes the unlock screen.
		draw(unlock, 1, 4, 7);
		assertToast(R.string.setting_gesture_password_erropasswordtip);
		assertEquals(unlock.getResources().getColor(R.color.setting_gesture_rederror),
				((TextView) unlock.findViewById(R.id.tv_setting_gesture_text)).getCurrentTextColor());
		assertNull(Shadows.shadowOf(unlock).getNextStartedActivity());
		draw(unlock, 1, 2, 3, 6);
		assertEquals(MainActivity.class.getName(), Shadows.shadowOf(unlock).getNextStartedActivity().getComponent().getClassName());
		assertTrue(unlock.isFinishing());
	}

	@Test
	public void modifyAndClearFromTheMenu() throws Exception {
		MainActivity main = openSettings();
		// The key is written before the click, so the settings row opens the menu. In
		// setInSettings, with no key, the same row opened the picture screen.
		pattern().edit().putString("pattern", "1236").commit();
		MfrmGesturePasswordLockMenuActivity menu = clickAndFollow(main, R.id.ll_localsetting_password,
				MfrmGesturePasswordLockMenuActivity.class);
		MfrmModifyGesturePasswordActivity modify = clickAndFollow(menu, R.id.ll_gesture_password_update,
				MfrmModifyGesturePasswordActivity.class);
		// Changing the pattern first asks for the old one. 7-8-9 is refused. Once 1236 is
		// accepted, 789 is drawn twice to confirm and replaces it.
		draw(modify, 7, 8, 9);
		assertToast(R.string.setting_gesture_password_erropasswordtip);
		draw(modify, 1, 2, 3, 6);
		draw(modify, 7, 8, 9);
		draw(modify, 7, 8, 9);
		assertTrue(modify.isFinishing());
		assertEquals("789", pattern().getString("pattern", null));

		// Clearing asks for confirmation. After the positive button the key is removed, and the
		// picture screen starts with a success toast.
		menu.findViewById(R.id.ll_gesture_password_clear).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(pattern().getString("pattern", null));
		follow(menu, MfrmGesturePasswordLockPictureActivity.class);
		assertToast(R.string.setting_gesture_password_clearsuccess);
	}

	@Test
	public void forgotClearsThePatternAfterADeviceLogon() throws Exception {
		pattern().edit().putString("pattern", "1236").commit();
		MfrmGesturePasswordUnLockActivity unlock = AppStart.launch(MfrmGesturePasswordUnLockActivity.class, 20000);
		// a device of the world (stubs/world.json): admin / admin123
		saveHost("1000000000000000000001", "Gate NVR", 1);
		MfrmLoginDeviceController login = clickAndFollow(unlock, R.id.tv_setting_gesture_forget, MfrmLoginDeviceController.class);
		EditText user = (EditText) login.findViewById(R.id.edittxt_setting_login_device_user);
		EditText password = (EditText) login.findViewById(R.id.edittxt_setting_login_device_password);
		user.setText("admin");
		password.setText("admin123");
		// No device is picked yet, so login is refused with a toast even though both fields are
		// filled.
		login.findViewById(R.id.btn_setting_login_device_bottom_login).performClick();
		assertToast(R.string.setting_login_device_parameter_not_null);
		ListView devices = (ListView) login.findViewById(R.id.lv_setting_login_device_mydevice);
		assertEquals("Gate NVR", devices.getItemAtPosition(0));
		// Picking the saved host and logging in with a wrong password gives a failure toast and
		// keeps the key. The right password removes the key, finishes the unlock screen and opens
		// MainActivity.
		devices.performItemClick(row(devices, 0), 0, 0);
		password.setText("admin");
		login.findViewById(R.id.btn_setting_login_device_bottom_login).performClick();
		assertToast(R.string.setting_login_device_login_fail_tip);
		assertEquals("1236", pattern().getString("pattern", null));
		password.setText("admin123");
		login.findViewById(R.id.btn_setting_login_device_bottom_login).performClick();
		assertNull(pattern().getString("pattern", null));
		assertTrue(unlock.isFinishing());
		follow(login, MainActivity.class);
	}

	@Test
	public void lockAgainAfterTheBackgroundOnly() {
		pattern().edit().putString("pattern", "1236").commit();
		ActivityController<MfrmAreaSet> screen = Robolectric.buildActivity(MfrmAreaSet.class).setup();
		// a cold start and a switch between screens do not lock
		screen.pause().resume();
		assertNull(Shadows.shadowOf(screen.get()).getNextStartedActivity());
		screen.pause().stop().restart().start().resume();
		Intent lock = Shadows.shadowOf(screen.get()).getNextStartedActivity();
		assertEquals("RegeisterUnlockBridge", lock.getStringExtra("from"));

		ActivityController<MfrmGesturePasswordUnLockActivity> unlock = Robolectric.buildActivity(
				MfrmGesturePasswordUnLockActivity.class, lock).setup();
		// The unlock screen opened this way hides the forget link. Its own stop and restart start
		// no second lock, and the right pattern finishes it without opening MainActivity, unlike
		// unlockAtStart.
		assertFalse(unlock.get().findViewById(R.id.tv_setting_gesture_forget).isShown());
		unlock.pause().stop().restart().start().resume();
		assertNull(Shadows.shadowOf(unlock.get()).getNextStartedActivity());
		draw(unlock.get(), 1, 2, 3, 6);
		assertTrue(unlock.get().isFinishing());
		assertNull(Shadows.shadowOf(unlock.get()).getNextStartedActivity());
	}

	@Test
	public void patternRules() {
		// no pattern stored
		MfrmGesturePasswordUnLockActivity unlock = Robolectric.setupActivity(MfrmGesturePasswordUnLockActivity.class);
		// With no key stored, any drawing gets the please-set toast.
		draw(unlock, 1, 2, 3);
		assertToast(R.string.setting_gesture_password_ussetpassword);
		// too short
		pattern().edit().putString("pattern", "12").commit();
		// Two nodes is below the length the screen accepts. The drawing is refused with a toast
		// even though it equals the stored "12".
		draw(unlock, 1, 2);
		assertToast(R.string.setting_gesture_password_toasttip);
		assertFalse(unlock.isFinishing());
		// the second drawing differs: start again
		MfrmGesturePasswordLockPictureActivity picture = Robolectric.setupActivity(MfrmGesturePasswordLockPictureActivity.class);
		// The confirm drawing 159 differs from the first drawing 123. This gives a failure toast,
		// keeps "12" stored and restarts, so 159 must then be drawn twice.
		draw(picture, 1, 2, 3);
		draw(picture, 1, 5, 9);
		assertToast(R.string.setting_gesture_password_toastfailure);
		assertEquals("12", pattern().getString("pattern", null));
		draw(picture, 1, 5, 9);
		draw(picture, 1, 5, 9);
		assertEquals("159", pattern().getString("pattern", null));
		// a line across a node takes it in
		pattern().edit().putString("pattern", "123").commit();
		unlock = Robolectric.setupActivity(MfrmGesturePasswordUnLockActivity.class);
		// Moving straight from node 1 to node 3 crosses node 2. The drawing is read as 123 and
		// matches the stored key.
		draw(unlock, 1, 3);
		assertTrue(unlock.isFinishing());
	}
}
