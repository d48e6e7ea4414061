/*
 * Seeds a world file with three P2P devices, saves three matching hosts through
 * BusinessController, and launches the app to MainActivity. It then polls until LogonController
 * has logged in to every host it can, and checks the result. Device 1 takes the saved password
 * "right", device 2 is offline, and device 3 rejects the saved password "wrong". writeWorld must
 * run before the app starts so the new world file is the one in use, and restoreWorld puts the
 * property back after each test.
 */
package com.mobile.wiget.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.mobile.common.macro.AppMacro;
import com.mobile.common.vo.Host;
import com.mobile.mainframe.main.AreaUtils;
import com.mobile.mainframe.main.MainActivity;
import com.mobile.start.AppStart;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LogonStartUpTest {
	/**
	 * JUnit builds a fresh instance for each test, so this holds the property's value from before
	 * the test changed it.
	 */
	private final String defaultWorld = System.getProperty("easylive.world");

	@After
	public void restoreWorld() {
		System.setProperty("easylive.world", defaultWorld);
	}

	/**
	 * The temp file is removed when the JVM exits; the system property is what points the app at
	 * it.
	 */
	static File writeWorld(String json) throws Exception {
		File world = File.createTempFile("world", ".json");
		world.deleteOnExit();
		Files.write(world.toPath(), json.getBytes("UTF-8"));
		System.setProperty("easylive.world", world.getPath());
		return world;
	}

	/**
	 * Id and product id get the same value, and the user is "admin", the user a world device
	 * expects by default, so only the password decides the logon.
	 */
	static Host host(String id, String caption, String password) {
		Host host = new Host();
		host.setStrId(id);
		host.setStrProductId(id);
		host.setStrCaption(caption);
		host.setUsername("admin");
		host.setPassword(password);
		return host;
	}

	@Test
	public void startUpLogsInToTheSavedHosts() throws Exception {
		// Device 1's channel 0 takes all defaults (caption "Door", video, all rights), while
		// channel 1 "Yard" has status 0 (no video) and ptz 0. Device 2 is offline, and device 3
		// expects "right" but is saved below with "wrong".
		writeWorld("{\"devices\":[{\"p2p\":\"1111111111111111111111\",\"password\":\"right\",\"type\":0,"
				+ "\"channels\":[{\"caption\":\"Door\"},{\"caption\":\"Yard\",\"status\":0,\"ptz\":0}]},"
				+ "{\"p2p\":\"2222222222222222222222\",\"online\":false,\"channels\":[{}]},"
				+ "{\"p2p\":\"3333333333333333333333\",\"password\":\"right\",\"channels\":[{}]}]}");
		BusinessController bc = BusinessController.getInstance();
		bc.init(AppMacro.DATABASE_PATH + "easycloud.db", AppMacro.APP_PATH, AppMacro.CRASH_MESSAGE_BUSSINESS_PATH, "", AreaUtils.AREA_CHINA);
		// addLocalP2PHost returns 0 when the host was saved.
		assertEquals(0, bc.addLocalP2PHost(host("1111111111111111111111", "Shop", "right")));
		assertEquals(0, bc.addLocalP2PHost(host("2222222222222222222222", "Garage", "right")));
		assertEquals(0, bc.addLocalP2PHost(host("3333333333333333333333", "Office", "wrong")));

		// Follows the app's activities from the launcher activity up to MainActivity, allowing 20
		// s.
		AppStart.launch(MainActivity.class, 20000);
		LogonController lc = LogonController.getInstance();
		// The loop waits at most 10 s and stops as soon as one host is online and device 3 is
		// flagged. Idling the main looper runs what the logon thread posted; the sleep lets that
		// thread proceed. On timeout the assertions below fail instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		while ((lc.getOnlineHostList().isEmpty() || !lc.isPwdError("3333333333333333333333")) && System.currentTimeMillis() < end) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		List<Host> online = lc.getOnlineHostList();
		// Only device 1 can be online: device 2 is offline and device 3 refused the password.
		assertEquals(1, online.size());
		Host shop = online.get(0);
		assertEquals("Shop", shop.getStrCaption());
		// getLogonFd gives -1 for a host without a logon, so anything else means logged in.
		assertNotEquals(-1, lc.getLogonFd("1111111111111111111111"));
		// Index 1 is the world's second channel; its status 0 and ptz 0 must be carried over from
		// the device info, not the defaults of 1.
		assertEquals("Yard", shop.getChannels().get(1).getStrCaption());
		assertEquals(0, shop.getChannels().get(1).getStatus());
		assertEquals(0, shop.getChannels().get(1).getRmtPtzcontrolAuth());
		// The channel id is the host id, "_", and the 0-based channel index, so "_1" is Yard.
		assertEquals(shop.getChannels().get(1), lc.getChannelByChannelId("1111111111111111111111_1"));
		// offline: not logged in, not a password error; wrong password: reported as such
		assertEquals(-1, lc.getLogonFd("2222222222222222222222"));
		assertFalse(lc.isPwdError("2222222222222222222222"));
		assertEquals(-1, lc.getLogonFd("3333333333333333333333"));
		assertTrue(lc.isPwdError("3333333333333333333333"));
		// the device's channels are saved with the host
		Host saved = bc.getHostById("1111111111111111111111");
		// The saved host must also have its online mark and the channels read from the device.
		assertEquals(1, saved.getIsOnline());
		assertEquals("Door", saved.getChannels().get(0).getStrCaption());
		// push is registered with the saved hosts' ids as tags, and on by the system config
		assertTrue(JPushInterface.getTags(null).containsAll(Arrays.asList("1111111111111111111111",
				"2222222222222222222222", "3333333333333333333333")));
		assertFalse(JPushInterface.isPushStopped(null));
	}
}
