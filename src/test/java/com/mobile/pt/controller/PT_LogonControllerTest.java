package com.mobile.pt.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mobile.common.vo.Channel;
import com.mobile.pt.login.PT_MfrmLoginTest;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PT_LogonControllerTest {
	private final String defaultWorld = System.getProperty("easylive.world");

	@After
	public void restoreWorld() {
		System.setProperty("easylive.world", defaultWorld);
	}

	private static Channel channel(String id) {
		Channel channel = new Channel();
		channel.setStrId(id);
		return channel;
	}

	@Test
	public void oneSdkLogonPerChannelSharedUntilTheLastUserLeaves() throws Exception {
		PT_MfrmLoginTest.world("{\"devices\":[{\"p2p\":\"1111111111111111111111\",\"channels\":[{},{}]},"
				+ "{\"p2p\":\"2222222222222222222222\",\"online\":false,\"channels\":[{}]}]," + PT_MfrmLoginTest.PLATFORM + ","
				+ "\"devices\":[{\"id\":\"d1\",\"device\":\"1111111111111111111111\",\"channels\":[{\"id\":\"c1\",\"num\":0},{\"id\":\"c2\",\"num\":1}]},"
				+ "{\"id\":\"d2\",\"device\":\"2222222222222222222222\",\"channels\":[{\"id\":\"c3\",\"num\":0}]}]}}");
		Context app = RuntimeEnvironment.getApplication();
		PTUser user = new PTUser();
		user.setUserName("op");
		user.setUserId("u7");
		PT_LoginUtils.saveUserInfo(app, user);
		PT_LogonController pc = PT_LogonController.getInstance();

		int fd = pc.logonDeviceForVideo(app, channel("c1"));
		assertTrue(fd > 0);
		assertEquals(fd, pc.logonDeviceForVideo(app, channel("c1")));
		int other = pc.logonDeviceForVideo(app, channel("c2"));
		assertTrue(other > 0 && other != fd);
		assertEquals(-1, pc.logonDeviceForVideo(app, channel("c3")));

		// two users of c1: the first logoff keeps it, the last one releases it after 10 s unless
		// it is logged on again meanwhile
		pc.logoffDeviceForVideo(app, channel("c1"));
		pc.logoffDeviceForVideo(app, channel("c1"));
		assertEquals(fd, pc.logonDeviceForVideo(app, channel("c1")));
		pc.logoffDeviceForVideo(app, channel("c1"));
		Thread.sleep(10500);
		assertNotEquals(fd, pc.logonDeviceForVideo(app, channel("c1")));
		assertEquals(other, pc.logonDeviceForVideo(app, channel("c2")));
		pc.logoffAllDevice();
	}
}
