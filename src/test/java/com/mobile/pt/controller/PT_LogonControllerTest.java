/*
 * Checks that the logon controller shares one SDK logon per platform channel and releases it only
 * some time after its last logoff. The test counts users with paired logon and logoff calls and
 * compares the fds returned.
 */
package com.mobile.pt.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mobile.common.vo.Channel;
import com.mobile.pt.PtApp;
import com.mobile.pt.po.PTUser;
import com.mobile.pt.utils.PT_LoginUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PT_LogonControllerTest {
	@After
	public void restoreWorld() {
		PtApp.restoreWorld();
	}

	private static Channel channel(String id) {
		Channel channel = new Channel();
		channel.setStrId(id);
		return channel;
	}

	@Test
	public void oneSdkLogonPerChannelSharedUntilTheLastUserLeaves() throws Exception {
		PtApp.world(PtApp.world());
		Context app = RuntimeEnvironment.getApplication();
		PTUser user = new PTUser();
		user.setUserName("op");
		user.setUserId("u7");
		PT_LoginUtils.saveUserInfo(app, user);
		PT_LogonController pc = PT_LogonController.getInstance();

		// pc1 gets a positive fd, a second logon of pc1 returns the same fd, pc2 gets another fd,
		// and pc3 gets -1.
		int fd = pc.logonDeviceForVideo(app, channel("pc1"));
		assertTrue(fd > 0);
		assertEquals(fd, pc.logonDeviceForVideo(app, channel("pc1")));
		int other = pc.logonDeviceForVideo(app, channel("pc2"));
		assertTrue(other > 0 && other != fd);
		assertEquals(-1, pc.logonDeviceForVideo(app, channel("pc3")));

		// two users of pc1: the first logoff keeps it, the last one releases it after 10 s unless
		// it is logged on again meanwhile
		pc.logoffDeviceForVideo(app, channel("pc1"));
		pc.logoffDeviceForVideo(app, channel("pc1"));
		// Still within the delay, so the old fd comes back.
		assertEquals(fd, pc.logonDeviceForVideo(app, channel("pc1")));
		pc.logoffDeviceForVideo(app, channel("pc1"));
		// Twelve seconds outlasts the 10 s release delay by a two-second margin.
		Thread.sleep(12000);
		assertNotEquals(fd, pc.logonDeviceForVideo(app, channel("pc1")));
		// pc2 was never logged off, so its fd is unchanged.
		assertEquals(other, pc.logonDeviceForVideo(app, channel("pc2")));
		// Releases every logon still held, pc2's included.
		pc.logoffAllDevice();
	}
}
