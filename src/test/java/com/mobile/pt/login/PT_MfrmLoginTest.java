/*
 * Exercises the platform login screen and the start flows around it. It covers the order of the
 * field checks, a wrong user and password, what is stored and registered with push on success, and
 * the welcome screen choosing between main and login. It also covers the gesture unlock screen's
 * forgot path and its return-from-background mode, and the default welcome handing over. The
 * helper check passes the four field values to PtApp.type and then waits until the latest toast
 * equals the expected string.
 */
package com.mobile.pt.login;

import static com.mobile.pt.PtApp.started;
import static com.mobile.pt.PtApp.type;
import static com.mobile.pt.PtApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.mobile.EasyLive.R;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.mainframe.main.MfrmWelcome;
import com.mobile.mainframe.setting.MfrmGesturePasswordUnLockActivity;
import com.mobile.pt.PtApp;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.pt.welcome.PT_MfrmWelcomeController;
import com.mobile.start.AppStart;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The PT start and login: the fields' rules, wrong user and password, the user stored on success
 * and logged in again at the next start, the gesture "forgot" path and the unlock after the
 * background, the default welcome screen handing over.
 */
@RunWith(RobolectricTestRunner.class)
public class PT_MfrmLoginTest {

	@After
	public void restoreWorld() {
		PtApp.restoreWorld();
	}

	/**
	 * text is a string resource id; the wait compares its text with the latest toast.
	 */
	private static void check(Activity a, String ip, String port, String user, String pwd, int text) throws Exception {
		type(a, ip, port, user, pwd);
		waitFor(() -> a.getString(text).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fieldRulesInOrder() throws Exception {
		Activity a = Robolectric.buildActivity(PT_MfrmLoginController.class).setup().get();
		// Each call fills the earlier fields so they pass and the next one fails. A single space
		// counts as an empty ip or user name. The last two reach the port check with 0 and 65536,
		// just outside the valid port range 1 to 65535.
		check(a, " ", "", "", "", R.string.pt_uesr_login_ptip_not_empty);
		check(a, "127.0.0.1", "", "", "", R.string.pt_uesr_login_ptport_not_empty);
		check(a, "127.0.0.1", "0", " ", "", R.string.pt_uesr_login_username_empty);
		check(a, "127.0.0.1", "0", "u", " ", R.string.pt_uesr_login_password_empty);
		check(a, "127.0.0.1", "0", "u", "p", R.string.pt_user_login_Port_error);
		check(a, "127.0.0.1", "65536", "u", "p", R.string.pt_user_login_Port_error);
	}

	@Test
	public void startLoginAndStoredUser() throws Exception {
		PtApp.world(PtApp.world());
		Activity login = AppStart.launch(PT_MfrmLoginController.class, 20000);
		// An unknown user and a wrong password each get their own toast; op with pw succeeds.
		check(login, "127.0.0.1", "9000", "nobody", "pw", R.string.pt_user_login_username_error);
		check(login, "127.0.0.1", "9000", "op", "bad", R.string.pt_user_login_password_error);
		type(login, "127.0.0.1", "9000", "op", "pw");
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
		// The stored user holds the platform's user id, platform id and level, and the ip that was
		// typed.
		PTUser user = PT_LoginUtils.getUserInfo(login);
		assertEquals("u7", user.getUserId());
		assertEquals("p7", user.getPlatformId());
		assertEquals(3, user.getLevel());
		assertEquals("127.0.0.1", user.getPtTrueIp());
		assertFalse(user.isLogOut());
		// Push is tagged with the platform id and aliased with the user id, and it is left
		// running.
		assertEquals(Collections.singleton("p7"), JPushInterface.getTags(login));
		assertEquals("u7", JPushInterface.getAlias(login));
		assertFalse(JPushInterface.isPushStopped(login));

		// the next start logs the stored user in again, straight to the main screen
		Activity welcome = AppStart.launch(PT_MfrmWelcomeController.class, 20000);
		assertEquals(MainActivity.class.getName(), started(welcome).getComponent().getClassName());
		// a logged-out user gets the login screen, filled in
		user.setLogOut(true);
		PT_LoginUtils.saveUserInfo(login, user);
		welcome = AppStart.launch(PT_MfrmWelcomeController.class, 20000);
		Intent next = started(welcome);
		assertEquals(PT_MfrmLoginController.class.getName(), next.getComponent().getClassName());
		Activity again = Robolectric.buildActivity(PT_MfrmLoginController.class, next).setup().get();
		assertEquals("op", ((EditText) again.findViewById(R.id.edit_user_name)).getText().toString());
	}

	@Test
	public void forgottenGestureClearsThePatternAfterLogin() throws Exception {
		PtApp.world(PtApp.world());
		Context app = RuntimeEnvironment.getApplication();
		// A stored pattern gives the unlock screen one to check; after login the whole preference
		// file must be empty.
		app.getSharedPreferences("pattern", Context.MODE_PRIVATE).edit().putString("pattern", "0124").commit();
		Activity unlock = AppStart.launch(MfrmGesturePasswordUnLockActivity.class, 20000);
		unlock.findViewById(R.id.tv_setting_gesture_forget).performClick();
		Activity login = AppStart.follow(unlock, PT_MfrmLoginController.class, 20000);
		// admin logs in and gets level 9.
		type(login, "127.0.0.1", "9000", "admin", "pw");
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
		assertTrue(app.getSharedPreferences("pattern", Context.MODE_PRIVATE).getAll().isEmpty());
		assertEquals(9, PT_LoginUtils.getUserInfo(app).getLevel());
	}

	@Test
	public void unlockAfterTheBackgroundOnlyReturns() throws Exception {
		PtApp.world(PtApp.world());
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("pattern", Context.MODE_PRIVATE).edit().putString("pattern", "0124").commit();
		// The "from" extra marks this unlock as a return from the background.
		Intent bridge = new Intent(app, MfrmGesturePasswordUnLockActivity.class).putExtra("from", "RegeisterUnlockBridge");
		MfrmGesturePasswordUnLockActivity unlock = Robolectric.buildActivity(MfrmGesturePasswordUnLockActivity.class, bridge).setup().get();
		// The right pattern only closes the screen; no activity is started.
		unlock.onFinish("0124");
		assertTrue(unlock.isFinishing());
		assertNull(Shadows.shadowOf(unlock).getNextStartedActivity());
	}

	@Test
	public void defaultWelcomeOnlyHandsOverToThePtWelcome() throws Exception {
		PtApp.world(PtApp.world());
		Activity welcome = Robolectric.buildActivity(MfrmWelcome.class).setup().get();
		// The first call takes the PT welcome intent off the queue, so a later null means nothing
		// else was started.
		assertEquals(PT_MfrmWelcomeController.class.getName(), Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
		// the default flow's area check and delayed main screen don't start as well
		long end = System.currentTimeMillis() + 4000;
		// For 4 s the main looper is idled every 20 ms, so delayed posts in that span get to run.
		while (System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertNull(Shadows.shadowOf(welcome).getNextStartedActivity());
	}
}
