/*
 * Builds the JSON world the PT tests run against and provides the steps they share. world()
 * composes one from PLATFORM plus a generated log list. world(String) writes a JSON to a temp
 * file, points the easylive.world system property at it and calls BusinessController.ptInit again.
 * restoreWorld puts the property back. main stores a logged-in user and launches the app, type
 * fills the login form, and waitFor and started keep idling the main looper until a condition
 * holds.
 */
package com.mobile.pt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mobile.EasyLive.R;
import com.mobile.common.macro.AppMacro;
import com.mobile.device.remoteplay.MfrmRemotePlayController;
import com.mobile.device.video.MfrmVideoPlayController;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;
import com.mobile.start.AppStart;
import com.mobile.wiget.business.BusinessController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The PT tests' world and the steps they share: a platform with the users op (platform p7, level 3)
 * and admin (no platform id), the devices Shop (channels Shop door with the PTZ right, Shop till
 * without) and Garage (offline), and 25 logs, one a day from 2026-12-01 10:00: l01..l24 of Shop door, l25
 * of the Garage device.
 */
public class PtApp {
	public static final String SHOP = "1111111111111111111111", GARAGE = "2222222222222222222222";
	/**
	 * The fragment starts at the "platform" key and ends with a comma, without the platform's
	 * closing brace. It must be spliced into an object before further keys and a closing brace, as
	 * world() does with "logs".
	 */
	public static final String PLATFORM = "\"platform\":{\"caption\":\"P\",\"users\":["
			+ "{\"name\":\"op\",\"password\":\"pw\",\"id\":\"u7\",\"platformId\":\"p7\",\"level\":3},"
			+ "{\"name\":\"admin\",\"password\":\"pw\",\"id\":\"u8\",\"level\":9}],\"devices\":["
			+ "{\"id\":\"pd1\",\"caption\":\"Shop\",\"device\":\"" + SHOP + "\",\"authority\":\"4,5,11\",\"channels\":["
			+ "{\"id\":\"pc1\",\"caption\":\"Shop door\",\"num\":0,\"authority\":\"4,5\"},{\"id\":\"pc2\",\"caption\":\"Shop till\",\"num\":1,\"authority\":\"4\"}]},"
			+ "{\"id\":\"pd2\",\"caption\":\"Garage\",\"device\":\"" + GARAGE + "\",\"authority\":\"4\",\"channels\":[{\"id\":\"pc3\",\"caption\":\"Garage\",\"num\":0,\"authority\":\"4\"}]}],";
	/**
	 * Read once when the class loads. restoreWorld needs the property to have been set then,
	 * because System.setProperty rejects a null value.
	 */
	private static final String DEFAULT_WORLD = System.getProperty("easylive.world");

	public static String world() {
		String logs = "";
		for (int i = 1; i <= 25; i++) {
			// Log i gets the id l plus two digits and a time on day i. Its obj is pc1, except the
			// 25th, which is pd2. Every entry after the first is preceded by a comma. For i = 3
			// this gives id "l03", obj "pc1" and day 03.
			logs += String.format("%s{\"id\":\"l%02d\",\"obj\":\"%s\",\"time\":\"2026-12-%02d 10:00:00\",\"typeId\":11,\"typeCaption\":\"Motion\"}",
					i > 1 ? "," : "", i, i == 25 ? "pd2" : "pc1", i);
		}
		// The nanoTime "run" value means no two generated worlds have identical text. The "logs"
		// key is closed inside the platform object by the first of the two final braces.
		return "{\"run\":" + System.nanoTime() + ",\"devices\":[{\"p2p\":\"" + SHOP + "\",\"channels\":[{\"caption\":\"Door\"},{\"caption\":\"Till\"}]},"
				+ "{\"p2p\":\"" + GARAGE + "\",\"online\":false,\"channels\":[{}]}]," + PLATFORM + "\"logs\":[" + logs + "]}}";
	}

	/** Writes a test world and has the SDK stand-in read it, as at the app's start. */
	public static void world(String json) throws Exception {
		// The temp file is deleted when the JVM exits. The property is set before ptInit so the
		// init reads the new file.
		File world = File.createTempFile("world", ".json");
		world.deleteOnExit();
		Files.write(world.toPath(), json.getBytes("UTF-8"));
		System.setProperty("easylive.world", world.getPath());
		BusinessController.getInstance().ptInit(AppMacro.DATABASE_PATH + "easycloud.db", AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH);
	}

	public static void restoreWorld() {
		System.setProperty("easylive.world", DEFAULT_WORLD);
	}

	/**
	 * Starts the app with the user stored as logged in, as after an earlier login: the welcome
	 * screen logs it in again and opens the main screen (with a fresh live-video screen: the
	 * singletons live for the whole JVM).
	 */
	public static MainActivity main(String name) throws Exception {
		// Clears the static "instance" field of both controllers so their getInstance builds fresh
		// ones. Renaming that field makes getDeclaredField throw NoSuchFieldException.
		for (Class<?> c : new Class<?>[] { MfrmVideoPlayController.class, MfrmRemotePlayController.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		PTUser user = new PTUser();
		user.setUserName(name);
		user.setPassword("pw");
		user.setPtIp("127.0.0.1");
		user.setPtPort(9000);
		PT_LoginUtils.saveUserInfo(RuntimeEnvironment.getApplication(), user);
		return AppStart.launch(MainActivity.class, 20000);
	}

	/**
	 * Fills the four login fields and clicks login without idling, so callers must run the looper,
	 * for example through waitFor.
	 */
	public static void type(Activity a, String ip, String port, String user, String pwd) {
		((EditText) a.findViewById(R.id.edit_ip)).setText(ip);
		((EditText) a.findViewById(R.id.edit_port)).setText(port);
		((EditText) a.findViewById(R.id.edit_user_name)).setText(user);
		((EditText) a.findViewById(R.id.edit_password)).setText(pwd);
		a.findViewById(R.id.btn_login).performClick();
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		// The deadline is 15 seconds of wall-clock time. Each pass idles the main looper, then
		// sleeps 20 ms so other threads can post their results.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until the activity starts another, and returns its intent. */
	public static Intent started(Activity a) throws Exception {
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the lambda keeps it as it tests
		// it. A one-element array is used because a lambda can only capture effectively final
		// locals.
		waitFor(() -> (next[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}
}
